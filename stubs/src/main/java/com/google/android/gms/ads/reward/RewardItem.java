// Stand-in for the Google Mobile Ads SDK's RewardItem (the ad network can't be had here).
package com.google.android.gms.ads.reward;

/**
 * No getType or getAmount, which the SDK's RewardItem has.
 */
public class RewardItem {
}
