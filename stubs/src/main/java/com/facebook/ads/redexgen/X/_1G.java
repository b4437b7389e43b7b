// Stand-in for the ad SDK's ad content (ads are an ad service, not available here).
package com.facebook.ads.redexgen.X;

public class _1G {
    public boolean released;

    public void A0U() {
        released = true;
    }
}
