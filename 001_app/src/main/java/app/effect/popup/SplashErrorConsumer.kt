/*
 * On any error in the splash stream, marks the wait as elapsed and moves on to the main screen.
 */
package app.effect.popup

import com.video.fxmaster.ui.activities.SplashActivity
import io.reactivex.functions.Consumer

class SplashErrorConsumer(
    private val activity: SplashActivity
) : Consumer<Any> {
    override fun accept(e: Any) {
        e as Throwable
        activity.waitElapsed = true
        activity.navigateToMain()
    }
}
