// Stand-in for the Google Mobile Ads SDK's InterstitialAd (the ad network can't be had here):
// a load answers loaded (or failed, see MobileAds.loadErrorCode); show opens the ad, then closes it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Answers on the main thread; a load asked for while one is pending is the same load. */
    public void loadAd(AdRequest request) {
        // No ad unit id check: the SDK throws IllegalStateException when loadAd comes before
        // setAdUnitId.
        if (loading) {
            return;
        }
        loading = true;
        MobileAds.MAIN.post(() -> {
            loading = false;
            int error = MobileAds.loadErrorCode;
            if (error >= 0) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
            } else {
                loaded = true;
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        MobileAds.MAIN.post(() -> {
            if (adListener != null) {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}
