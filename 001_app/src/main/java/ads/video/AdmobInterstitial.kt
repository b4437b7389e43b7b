/*
 * Wraps a single Google Mobile Ads interstitial behind the VideoAd interface. loadAd creates the
 * InterstitialAd on first use, attaches an AdLoadListener, requests an ad and counts the attempt
 * in tryCount. show either displays a loaded ad or starts a load and returns false. The listener
 * closes the loop: a successful load resets the counter, a failure schedules another loadAd, and
 * closing a shown ad loads the next one. Each step is reported to SdkHelper tracking.
 */
package ads.video

import android.content.Context
import android.os.Handler
import app.prefs.AppConfig
import app.sdk.util.SdkHelper
import ads.events.AdEvents
import app.analytics.AdHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.video.adslibs.VideoAd

class AdmobInterstitial(private var placementId: String, val listener: AdCallback?) : VideoAd {

    private var interstitialAd: InterstitialAd? = null
    private var tryCount = 0
    private var lastReason: String? = ""
    private var context: Context? = null

    override fun clearTryTime() {
        tryCount = 0
    }

    override fun isReady(): Boolean {
        return interstitialAd != null && interstitialAd!!.isLoaded

    }

    override fun loadAd(context: Context?) {
        // Stop retrying after too many attempts and reset the counter
        if (context == null || tryCount > 3) {
            // Requests go out at counts 0 to 3; in a failing streak the fifth call sees 4, resets
            // to 0 and loads nothing, so the call after that starts a fresh streak.
            tryCount = 0
            return
        }

        this.context = context

        // The ad, unit id and listener are set once and then reused, so the listener keeps the
        // context of the first call.
        if (this.interstitialAd == null) {
            this.interstitialAd = InterstitialAd(context)
            this.interstitialAd?.adUnitId = this.placementId
            this.interstitialAd?.adListener = AdLoadListener(context)
        }

        this.interstitialAd?.loadAd(AdRequest.Builder().addTestDevice("300F5823809C76B4D0C40DD104502B7D").build())
        tryCount++

        SdkHelper.trackIntAdRequest(AdHolder)
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun reason(): String? {
        return lastReason
    }

    override fun show(reason: String?): Boolean {
        // A missing or unloaded ad triggers loadAd, which is still bound by the retry limit, and
        // the caller gets false.
        if (this.interstitialAd == null || this.interstitialAd?.isLoaded == false) {
            loadAd(this.context)
            return false
        }

        if (this.interstitialAd?.isLoaded == true) {
            lastReason = reason
            this.interstitialAd?.show()
            return true
        }

        return false
    }


    inner class AdLoadListener(private val context: Context) : AdListener() {
        override fun onAdClosed() {
            super.onAdClosed()
            listener?.onAdClosed("")
            AdEvents.send(AppConfig.EVENT_AD_CLOSED)
            // Loads the next ad right away so that a later show can find one ready.
            loadAd(this.context)
        }

        override fun onAdOpened() {
            super.onAdOpened()
            listener?.onAdShown("AdmobInterstitialAd")
            listener?.onRewarded("AdmobInterstitialAd")

            SdkHelper.trackIntAdImpression(AdHolder)
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            tryCount = 0

            SdkHelper.trackIntAdRequestSuccess(AdHolder)
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            super.onAdFailedToLoad(errorCode)
            SdkHelper.trackIntAdRequestFailed(AdHolder, errorMessage(errorCode))
            // Retries after 3 seconds; the no-argument Handler posts to the looper of the thread
            // that delivers this callback.
            Handler().postDelayed(ReloadTask(), 3_000)
        }

        inner class ReloadTask : Runnable {
            override fun run() {
                loadAd(this@AdLoadListener.context)
            }
        }
    }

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
