package ads.video

import java.io.Serializable

/**
 * The config's video_ad_config_v1: the interstitial's ad unit (slot 1), the rewarded ad's units
 * (slot 2) in order of use, and how many plays each rewarded unit serves (rewardedLimits[i] is the
 * play count up to which rewarded[i] is used).
 */
data class VideoAdConfig(
    var interstitial: String? = null,
    var rewarded: List<String>? = null,
    var rewardedLimits: List<Int>? = null
) : Serializable
