/*
 * Keeps the state shared by the full-screen ads: the units in order, how many plays have been
 * counted, and the try counter of the current load chain. Subclasses supply init, request, show
 * and destroy. reload chooses the due unit and requests it. show stores the reason only when the
 * subclass shows the ad, and the notify and finish helpers pass results to the listener.
 */
package ads.video

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.video.adslibs.VideoAd

/**
 * A full-screen ad over several ad units: unit i serves until playCount reaches limits[i] (a unit
 * without a limit serves on). A chain of loads makes four requests at most, like
 * AdmobInterstitial's, and then stops until a caller loads again.
 */
abstract class BaseAd(
    private val placements: List<String>,
    private val limits: List<Int>,
    val listener: AdCallback?
) : VideoAd {

    /** The ad unit of the current load. */
    var adUnitId: String? = null
    /** The Android context the ad is loaded with. */
    var hostContext: Context? = null
    val handler = Handler(Looper.getMainLooper())
    var tryCount = 0
    var playCount = 0
    private var lastReason: String? = ""

    abstract fun needsInit(): Boolean
    abstract fun initAd(context: Context?, placement: String?)
    abstract fun requestAd()
    abstract fun showAd(): Boolean
    abstract fun destroyAd()

    /** The unit the next load uses, or null once every unit has served its plays. */
    fun currentPlacement(): String? =
        placements.filterIndexed { i, _ -> playCount < limits.getOrElse(i) { Int.MAX_VALUE } }.firstOrNull()

    /**
     * Loads again; [placement] is the unit used so far, the unit now due follows from playCount.
     */
    fun reload(hostContext: Context?, placement: String?) {
        // The unit follows from playCount. Example: with limits [2, 5] and playCount 3, the first
        // unit is spent and the second is chosen; at playCount 5 none is due.
        val unit = currentPlacement()
        // Requests run at tryCount 0 to 3; the fifth call, a missing context or no unit resets the
        // counter and requests nothing, so the next call starts a fresh chain.
        if (hostContext == null || unit == null || tryCount > 3) {
            tryCount = 0
            return
        }
        this.hostContext = hostContext
        this.adUnitId = unit
        initAd(hostContext, unit)
        requestAd()
        tryCount++
    }

    fun notifyCompleted(from: String) {
        listener?.onRewarded(from)
    }

    fun finishPlay() {
        // Closes with an empty placement, not the unit that was shown.
        listener?.onAdClosed("")
    }

    override fun clearTryTime() {
        tryCount = 0
    }

    override fun loadAd(context: Context?) {
        reload(context, adUnitId)
    }

    override fun show(reason: String?): Boolean {
        if (!showAd()) {
            return false
        }
        // Stored only after a successful show, so reason() keeps the last shown ad's reason.
        lastReason = reason
        return true
    }

    override fun reason(): String? = lastReason

    override fun onDestroy() {
        destroyAd()
    }
}
