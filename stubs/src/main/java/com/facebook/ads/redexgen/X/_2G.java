// Stand-in for the ad SDK's click subscriber (an ad service, not available here).
package com.facebook.ads.redexgen.X;

public abstract class _2G {
    public abstract void A03();
}
