/*
 * Applies the free-trial banner state on the home screen; VIP users get no change. Hiding the
 * trial stops its animation and hides the banner. It shows the gift view only when canShow(1)
 * holds and no hide was requested. Showing the trial re-enables the animation and reveals the
 * banner only if it was not closed and the guide was dismissed. In that case the gift is always
 * hidden.
 */
package app.effect.popup

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ads.video.AdManager
import app.prefs.AppConfig
import com.video.fxmaster.R
import com.video.fxmaster.customviews.GiftView
import com.video.fxmaster.ui.activities.MainActivity

class FreeTrialStateLambda(
    private val handler: MainActivity.HomeHandler
) : (Boolean) -> Unit {

    override fun invoke(hideTrial: Boolean) {
        if (!AppConfig.isVip) {
            if (hideTrial) {
                handler.activity.animateTrial = false
                // INVISIBLE, not GONE, keeps the banner's space in the layout.
                handler.activity.findViewById<ConstraintLayout>(R.id.cl_free_trial).visibility = View.INVISIBLE
                val adManager = AdManager.instance
                adManager.prepare()
                if (adManager.canShow(1)) {
                    if (handler.activity.hideRequested) {
                        handler.activity.findViewById<GiftView>(R.id.gift_view).hide()
                    } else {
                        handler.activity.findViewById<GiftView>(R.id.gift_view).show()
                    }
                } else {
                    handler.activity.findViewById<GiftView>(R.id.gift_view).hide()
                }
            } else {
                handler.activity.animateTrial = true
                if (!handler.activity.trialClosed && AppConfig.isGuideAlreadyDismiss) {
                    handler.activity.findViewById<ConstraintLayout>(R.id.cl_free_trial).visibility = View.VISIBLE
                }
                handler.activity.findViewById<GiftView>(R.id.gift_view).hide()
            }
        }
    }
}
