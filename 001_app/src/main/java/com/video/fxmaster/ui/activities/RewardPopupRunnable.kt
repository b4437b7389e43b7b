/*
 * Tries to show the timed reward-ad popup for the daily free effect. It does so only when ad
 * placement 2 is ready, no gift dialog is open and canShowPopup allows it. In every other case it
 * reposts itself with the same delay, and once shown, the popup's dismiss callback reposts it.
 */
package com.video.fxmaster.ui.activities

import com.video.fxmaster.models.data.RootEffectBean

import ads.video.AdManager
import app.analytics.AdHolder

class RewardPopupRunnable(private val activity: MainActivity, private val delaySec: Long) : Runnable {
    override fun run() {
        AdManager.prepareAd()
        if (AdManager.isReady(2)) {
            if (!activity.giftDialogShowing && activity.canShowPopup) {
                val effect = RootEffectBean.getDailyFreeEffect()
                if (effect == null) {
                    MainActivity.postRewardPopup(activity, delaySec)
                    return
                }
                // Accepting launches the effect screen for the free effect, and the other callback
                // queues the next attempt.
                activity.showRewardAdUnlockPopup(
                    effect, "",
                    {
                        EffectActivity.launch(
                            activity,
                            effect.effectName ?: "",
                            MainActivity.getViewModel(activity).effectsLive.value ?: ArrayList(),
                            MainActivity.isGuideShown(activity)
                        )
                    },
                    { MainActivity.postRewardPopup(activity, delaySec) })
                AdHolder.tracker?.onEvent("ShowRewardAdFreePopups")
                return
            }
        }
        MainActivity.postRewardPopup(activity, delaySec)
    }

}
