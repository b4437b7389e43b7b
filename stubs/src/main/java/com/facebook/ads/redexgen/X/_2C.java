// Stand-in for the ad SDK's rewarded ad listener (an ad service, not available here).
package com.facebook.ads.redexgen.X;

public interface _2C {
    void A9s(_1p ad);

    void A9t(_1p ad);

    void A9u(_1p ad);

    void A9w(_1p ad, YU error);
}
