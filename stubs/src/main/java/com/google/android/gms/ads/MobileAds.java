// Stand-in for the Google Mobile Ads SDK's MobileAds entry point (the ad network can't be had here).
// Loads answer on the main thread: loaded, or failed with loadErrorCode when a test sets it (>= 0).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /** The error every load answers with; -1 (the default) means loads succeed. Set by tests. */
    public static volatile int loadErrorCode = -1;

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new instance per call, where the SDK hands back one shared instance.
        return new RewardedVideoAd();
    }
}
