// Stand-in for the ad SDK's interstitial ad listener (an ad service, not available here).
package com.facebook.ads.redexgen.X;

import com.facebook.ads.AdError;

public interface _27 {
    void A9P(_1n ad, String url, boolean shouldOpen);

    void A9Q(_1n ad);

    void A9R(_1n ad);

    void A9S(_1n ad);

    void A9T(_1n ad, AdError error);

    void A9U(_1n ad);

    void A9V();

    void A9W();

    void A9X();

    void onInterstitialActivityDestroyed();
}
