/*
 * Runs two full-screen ad slots for the app's screens. init wires the AdEvents subscriber, builds
 * each slot's ad from the config and starts loading. show stores the caller's listener per slot,
 * then asks the ad to show. Each ad reports to a SlotListener, which forwards to whatever listener
 * is stored for its slot at that moment. The rewarded slot's availability follows BaseAd's play
 * counts, and the interstitial's follows the time of the last close event.
 */
package ads.video

import android.content.Context
import android.os.SystemClock
import ads.events.AdEvents
import app.prefs.AppConfig
import com.video.adslibs.VideoAd

/**
 * The app's ads: slot 1 is the interstitial (also the gift), slot 2 the rewarded video, both built
 * from the config's video_ad_config_v1 by [init]. A show calls back its listener: onAdClosed after
 * the ad, or onAdFailed when none could be shown. No interstitial shows within
 * AppConfig.intInterval seconds of the last ad's close.
 */
object AdManager {

    /**
     * Returns the object itself, for callers that reach it through an instance accessor.
     */
    val instance: AdManager
        get() = this

    private var context: Context? = null
    private var interstitial: AdmobInterstitial? = null
    private var rewarded: AdmobRewardedVideo? = null
    /** The listener of each slot's current show. */
    private val listeners = arrayOfNulls<AdCallback>(3)
    /**
     * elapsedRealtime milliseconds of the last EVENT_AD_CLOSED; it stays null until one arrives,
     * and while it is null the interstitial is never held back by the interval.
     */
    private var lastClosedAt: Long? = null

    fun init(cfg: VideoAdConfig?, afId: String?, ctx: Context) {
        // Drops the listeners of any earlier show and destroys the earlier rewarded ad before the
        // slots are rebuilt.
        release()
        context = ctx.applicationContext
        lastClosedAt = null
        // Replaces any earlier subscriber, so the close time comes only from AdEvents and not from
        // the SlotListeners.
        AdEvents.subscriber = { if (it == AppConfig.EVENT_AD_CLOSED) lastClosedAt = SystemClock.elapsedRealtime() }
        // A null config or a missing unit leaves the slot null; its shows then fail at once and
        // its loads do nothing.
        interstitial = cfg?.interstitial?.let { AdmobInterstitial(it, SlotListener(1)) }
        // With no rewardedLimits every unit is unlimited, so only the first unit is ever chosen.
        rewarded = cfg?.rewarded?.let { AdmobRewardedVideo(it, cfg.rewardedLimits ?: listOf(), SlotListener(2)) }
        loadAd()
    }

    private fun ad(slot: Int): VideoAd? = if (slot == 1) interstitial else rewarded

    /** Loads the slot's ad unless one is loaded. */
    private fun load(slot: Int) {
        val ad = ad(slot) ?: return
        if (!ad.isReady()) {
            ad.loadAd(context)
        }
    }

    fun loadAd() {
        load(1)
        load(2)
    }

    fun prepareAd() = load(2)
    fun loadRewardAd() = load(2)
    fun prepare() = load(1)
    fun prepareInterAd() = load(1)
    fun load() = load(1)

    fun isReady(slot: Int): Boolean = ad(slot)?.isReady() == true

    /** Slot 1: the interval since the last ad has passed; slot 2: a rewarded unit has plays left. */
    fun canShow(slot: Int): Boolean {
        if (slot == 1) {
            val closedAt = lastClosedAt
            // Example: with intInterval 30 and the last close at 100000 ms, a check at 125000 ms
            // gives 25000 < 30000, so the interstitial cannot show.
            return interstitial != null &&
                (closedAt == null || SystemClock.elapsedRealtime() - closedAt >= AppConfig.intInterval * 1000L)
        }
        return rewarded?.currentPlacement() != null
    }

    /** True once every rewarded unit has served its plays: the screens offer Pro instead. */
    fun shouldShowRewardDialog(): Boolean = rewarded != null && rewarded?.currentPlacement() == null

    fun show(slot: Int, reason: String, listener: AdCallback?) {
        val ad = ad(slot)
        // Stored before the show so callbacks the ad raises during show already reach it; any
        // earlier listener of the slot is replaced and hears nothing more.
        listeners[slot] = listener
        // Checked in order: a missing ad, a blocked slot, then a refused show; each one clears the
        // listener and reports onAdFailed.
        if (ad == null || !canShow(slot) || !ad.show(reason)) {
            listeners[slot] = null
            listener?.onAdFailed()
        }
    }

    fun showAd(slot: Int, reason: String, listener: AdCallback?) = show(slot, reason, listener)
    fun showInterAd(slot: Int, reason: String, listener: AdCallback?) = show(slot, reason, listener)
    fun showRewardAd(slot: Int, reason: String, listener: AdCallback?) = show(slot, reason, listener)
    fun showRewardAd(slot: Int, listener: AdCallback?, reason: String) = show(slot, reason, listener)

    /** Drops the listener of the slot's show: it hears no more of that ad. */
    private fun cancel(slot: Int) {
        listeners[slot] = null
    }

    fun cancelAd() = cancel(1)
    fun close() = cancel(1)
    /**
     * Resets the interstitial's try counter so its next load starts a new chain of requests.
     */
    fun resetAdState() = ad(1)?.clearTryTime()
    fun cancelRewardAd() = cancel(2)
    fun clearRewardAd() = cancel(2)

    /** No banner ads are shown. */
    fun cancelBannerAll() {}

    /** A screen goes away: no listener of it is kept, and the rewarded ad lets go of it. */
    fun release() {
        cancel(1)
        cancel(2)
        rewarded?.onDestroy()
    }

    fun destroy() = release()

    /** Hands the ad's callbacks to the listener of the slot's current show. */
    private class SlotListener(private val slot: Int) : AdCallback {
        override fun onAdShown(placement: String) {
            listeners[slot]?.onAdShown(placement)
        }

        override fun onRewarded(placement: String) {
            listeners[slot]?.onRewarded(placement)
        }

        override fun onAdClosed(placement: String) {
            val listener = listeners[slot]
            // Cleared before the call so that a new show started from inside onAdClosed keeps its
            // own listener.
            listeners[slot] = null
            listener?.onAdClosed(placement)
        }
    }
}
