// Stand-in for the ad SDK's cache-result callback (an ad service, not available here).
package com.facebook.ads.redexgen.X;

public interface _1h {
    void A8k();

    void A8r();
}
