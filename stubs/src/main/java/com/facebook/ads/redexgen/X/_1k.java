// Stand-in for the ad SDK's banner ad (an ad service, not available here).
package com.facebook.ads.redexgen.X;

public class _1k extends _1G {
}
