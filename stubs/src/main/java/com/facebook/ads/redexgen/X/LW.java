// Stand-in for the ad SDK's player event (an ad service, not available here).
package com.facebook.ads.redexgen.X;

public final class LW extends HK {
}
