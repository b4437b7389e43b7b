package com.video.fxmaster.ui.activities

import com.video.fxmaster.models.data.RootEffectBean

import ads.video.AdManager
import app.analytics.AdHolder

/**
 * Re-arms itself on every path, either directly or from the popup's dismiss callback. The loop
 * stops only when onPause clears the handler.
 */
class RewardPopupRunnable(private val that: MainActivity, private val delaySec: Long) : Runnable {
    override fun run() {
        val adManager = AdManager
        adManager.prepareAd()
        if (adManager.isReady(2)) {
            // Skipped while the gift dialog or another popup is up.
            if (!that.giftDialogShowing && that.canShowPopup) {
                val effect = RootEffectBean.getDailyFreeEffect()
                // With no free effect available, it tries again after the same delay.
                if (effect == null) {
                    MainActivity.postRewardPopup(that, delaySec)
                    return
                }
                that.showRewardAdUnlockPopup(
                    effect, "",
                    {
                        EffectActivity.launch(
                            that,
                            effect.effectName ?: "",
                            MainActivity.getViewModel(that).effectsLive.value ?: ArrayList(),
                            MainActivity.isGuideShown(that)
                        )
                    },
                    { MainActivity.postRewardPopup(that, delaySec) })
                AdHolder.tracker?.onEvent("ShowRewardAdFreePopups")
                return
            }
        }
        MainActivity.postRewardPopup(that, delaySec)
    }

}
