// Stand-in for the ad SDK's tracking URL kinds (an ad service, not available here).
package com.facebook.ads.redexgen.X;

public enum Gi {
    // click
    A02,
    // impression
    A03,
    // load result
    A04
}
