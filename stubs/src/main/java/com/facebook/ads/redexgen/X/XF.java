// Stand-in for the ad SDK's ad load settings (an ad service, not available here).
package com.facebook.ads.redexgen.X;

public final class XF {
    // When set, a failed interstitial load does not end the load attempt.
    public static volatile boolean keepLoading;

    public static boolean A0b(Ff context) {
        return keepLoading;
    }
}
