// Stand-in for the ad SDK's ad load modes (an ad service, not available here).
package com.facebook.ads.redexgen.X;

public enum Xv {
    A03, A04
}
