/*
 * Applies a chosen timer value to RecordActivity. It updates the timer icon, stores the count on
 * the activity and in AppConfig, and builds a countdown Flowable for the activity without
 * subscribing to it.
 */
package app.effect.popup

import app.prefs.AppConfig
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class CountdownStepAction(val owner: RecordActivity) : (Int) -> Unit {
    override fun invoke(seconds: Int) {
        owner.updateTimerIcon(seconds)
        // Stores one more than the chosen value, so choosing 2 counts three seconds.
        owner.countdownSeconds = seconds + 1
        AppConfig.timerCountDown = owner.countdownSeconds
        // Emits ticks 0 through countdownSeconds minus 1, one per second and starting at once. The
        // ticks are produced on the computation scheduler, and their mapped values are delivered
        // on the main thread.
        owner.countdownFlow = Flowable.intervalRange(
            0L,
            owner.countdownSeconds.toLong(),
            0L,
            1L,
            TimeUnit.SECONDS
        )
            .map(TimerTickMapper<Long, Int>(this))
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
