package app.effect.popup

import app.effect.snap.setTimerCountDown
import app.prefs.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class CountdownStepAction(val owner: RecordActivity) : (Int) -> Unit {
    override fun invoke(base: Int) {
        RecordActivity.applyTimerIcon(owner, base)
        // Stores one more than the chosen value, so base 2 counts three seconds.
        owner.countdownSeconds = base + 1
        setTimerCountDown(AppConfig.store, owner.countdownSeconds)
        // TimerTickMapper reads countdownSeconds, so it must be set above before this flow is
        // built.
        owner.countdownFlow = l.a.f_2.a(
            0L,
            owner.countdownSeconds.toLong(),
            0L,
            1L,
            TimeUnit.SECONDS
        )
            .a(TimerTickMapper<Long, Int>(this))
            .b(Schedulers.c())
            .a(AndroidSchedulers.mainThread())
    }
}
