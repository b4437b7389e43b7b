// Stand-in for the Google Mobile Ads SDK's RewardedVideoAd (the ad network can't be had here):
// a load answers loaded (or failed, see MobileAds.loadErrorCode); show plays the video through,
// reports the reward and closes.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private RewardedVideoAdListener rewardedVideoAdListener;
    private boolean loaded;
    private boolean loading;

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return rewardedVideoAdListener;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.rewardedVideoAdListener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Answers on the main thread; a load asked for while one is pending is the same load. */
    public void loadAd(String adUnitId, AdRequest request) {
        if (loading) {
            return;
        }
        loading = true;
        MobileAds.MAIN.post(() -> {
            loading = false;
            RewardedVideoAdListener l = rewardedVideoAdListener;
            int error = MobileAds.loadErrorCode;
            if (error >= 0) {
                if (l != null) l.onRewardedVideoAdFailedToLoad(error);
            } else {
                loaded = true;
                if (l != null) l.onRewardedVideoAdLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        MobileAds.MAIN.post(() -> {
            RewardedVideoAdListener l = rewardedVideoAdListener;
            if (l == null) return;
            l.onRewardedVideoAdOpened();
            l.onRewardedVideoStarted();
            l.onRewarded(new RewardItem());
            l.onRewardedVideoCompleted();
            l.onRewardedVideoAdClosed();
        });
    }

    /**
     * Does nothing, where the SDK pauses the ad.
     */
    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        rewardedVideoAdListener = null;
        loaded = false;
    }
}
