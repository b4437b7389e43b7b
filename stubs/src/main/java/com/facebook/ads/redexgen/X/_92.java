// Stand-in for the ad SDK's player event subscriber (an ad service, not available here).
package com.facebook.ads.redexgen.X;

public abstract class _92 {
    public abstract void A03(HK hk);
}
