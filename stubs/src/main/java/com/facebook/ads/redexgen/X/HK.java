// Stand-in for the ad SDK's player event (video playback is an ad service here, not available).
package com.facebook.ads.redexgen.X;

public class HK {
}
