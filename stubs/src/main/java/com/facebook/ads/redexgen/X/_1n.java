// Stand-in for the ad SDK's interstitial ad (an ad service, not available here).
package com.facebook.ads.redexgen.X;

public class _1n extends _1G {
}
