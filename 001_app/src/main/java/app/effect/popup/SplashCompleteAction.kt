/*
 * An RxJava Action run when the stream completes; waitElapsed is set first, so it is already true
 * when navigateToMain runs.
 */
package app.effect.popup

import com.video.fxmaster.ui.activities.SplashActivity
import io.reactivex.functions.Action

class SplashCompleteAction(
    private val activity: SplashActivity
) : Action {
    /**
     * Completion path of the purchase stream (a timeout ends it as an error): marks the wait
     * elapsed before navigating to main.
     */
    override fun run() {
        activity.waitElapsed = true
        activity.navigateToMain()
    }
}
