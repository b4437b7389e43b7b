// Stand-in for the ad SDK's ad placement (an ad service, not available here).
package com.facebook.ads.redexgen.X;

public final class _39 {
    public final String A05;
    public final String A06;

    public _39(String placementId, String format) {
        this.A05 = placementId;
        this.A06 = format;
    }
}
