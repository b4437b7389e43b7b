/*
 * Every method has an empty default body, so an implementer overrides only the events it needs;
 * onAdFailed carries no placement.
 */
package ads.video

/**
 * What a caller hears of an ad it asked for. Every show ends in onAdClosed (after the ad was shown)
 * or onAdFailed (no ad could be shown).
 */
interface AdCallback {
    fun onAdLoaded(placement: String) {}
    fun onAdShown(placement: String) {}
    fun onAdClicked(placement: String) {}
    /** The ad earned its reward (a rewarded video watched, or the gift interstitial opened). */
    fun onRewarded(placement: String) {}
    fun onAdClosed(placement: String) {}
    fun onAdFailed() {}
}
