/*
 * Adapts the Mobile Ads rewarded video instance to BaseAd's lifecycle hooks. initAd fetches the
 * instance once and registers this object as its listener, so requestAd must follow it, because
 * requestAd does nothing while the instance is null. showAd plays a loaded video or falls back to
 * BaseAd's reload. The SDK callbacks then report the reward once per playback through the
 * rewardGiven flag, update playCount and tryCount, schedule reloads after a close or a failure,
 * and feed SdkHelper tracking.
 */
package ads.video

import android.content.Context
import app.prefs.AppConfig
import app.sdk.util.SdkHelper
import ads.events.AdEvents
import app.analytics.AdHolder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener

/**
 * Rewarded video on top of BaseAd; adUnitId, hostContext, handler, tryCount and playCount used here
 * come from BaseAd.
 */
class AdmobRewardedVideo(placements: List<String>, limits: List<Int>, listener: AdCallback?) : BaseAd(placements, limits, listener),
    RewardedVideoAdListener {

    private var rewardedAd: RewardedVideoAd? = null

    /**
     * Guards against a double reward: it is cleared when a video opens and set by whichever of
     * onRewarded or onRewardedVideoCompleted arrives first, so notifyCompleted runs once per
     * playback.
     */
    private var rewardGiven = false

    override fun needsInit(): Boolean {
        return rewardedAd == null
    }

    override fun initAd(context: Context?, placement: String?) {

        if (needsInit()) {
            rewardedAd = MobileAds.getRewardedVideoAdInstance(context)
            rewardedAd?.rewardedVideoAdListener = this
        }
    }

    override fun onRewardedVideoAdLeftApplication() {

    }

    override fun requestAd() {
        rewardedAd?.loadAd(adUnitId, AdRequest.Builder().addTestDevice("300F5823809C76B4D0C40DD104502B7D").build())

        SdkHelper.trackRewardAdRequest(AdHolder)
    }

    override fun showAd(): Boolean {
        if (!isReady()) {
            reload(hostContext, adUnitId)
            return false
        }

        rewardedAd?.show()

        return true
    }

    override fun isReady(): Boolean {
        return rewardedAd != null && rewardedAd?.isLoaded == true
    }

    /**
     * Pause and resume are skipped unless both the ad instance and hostContext exist.
     */
    override fun onPause() {
        rewardedAd?.let {
            hostContext?.let { ctx ->
                rewardedAd?.pause(ctx)
            }
        }
    }

    override fun onResume() {
        rewardedAd?.let {
            hostContext?.let { ctx ->
                rewardedAd?.resume(ctx)
            }
        }
    }

    override fun onRewarded(rewardItem: RewardItem) {
        if (!rewardGiven) {
            notifyCompleted("AdmobVideo")
            rewardGiven = true
        }
    }

    override fun onRewardedVideoAdClosed() {
        finishPlay()
        reload(hostContext, adUnitId)
        AdEvents.send(AppConfig.EVENT_AD_CLOSED)
    }

    override fun onRewardedVideoCompleted() {
        if (!rewardGiven) {
            notifyCompleted("AdmobVideo")
            rewardGiven = true
        }
    }

    override fun onRewardedVideoAdOpened() {
        rewardGiven = false

        SdkHelper.trackRewardAdImpression(AdHolder)
    }

    override fun onRewardedVideoStarted() {
        // Starting playback counts as a play and clears tryCount.
        playCount++
        tryCount = 0
        listener?.onAdShown("AdmobVideo")
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        // Retries 5 seconds after a failed load on BaseAd's handler; destroyAd clears that
        // handler, which cancels any pending retry.
        handler.postDelayed(object: Runnable{
            override fun run() {
                reload(hostContext, adUnitId)
            }
        }, 5000)

        SdkHelper.trackRewardAdRequestFailed(AdHolder, errorMessage(errorCode))
    }

    override fun onRewardedVideoAdLoaded() {
        SdkHelper.trackRewardAdRequestSuccess(AdHolder)
    }

    override fun destroyAd() {
        handler.removeCallbacksAndMessages(null)
        rewardedAd?.let {
            hostContext?.let { ctx ->
                rewardedAd?.destroy(ctx)
                // Clearing the field makes needsInit true again, so a later initAd fetches a fresh
                // instance; with no hostContext this block is skipped and the old instance is
                // kept.
                rewardedAd = null
            }
        }
    }

    /**
     * Turns the SDK's load error codes into names for failure tracking; any code not listed
     * becomes UNKNOWN.
     */
    private fun errorMessage(errorCode: Int): String {
        return when (errorCode) {
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> "ERROR_CODE_INTERNAL_ERROR"
            AdRequest.ERROR_CODE_INVALID_REQUEST -> "ERROR_CODE_INVALID_REQUEST"
            AdRequest.ERROR_CODE_NETWORK_ERROR -> "ERROR_CODE_NETWORK_ERROR"
            AdRequest.ERROR_CODE_NO_FILL -> "ERROR_CODE_NO_FILL"
            else -> "UNKNOWN"
        }
    }
}
