// Stand-in for the ad SDK's playback progress event (an ad service, not available here).
package com.facebook.ads.redexgen.X;

public final class LU extends HK {
    private final float positionMs;

    public LU(float positionMs) {
        this.positionMs = positionMs;
    }

    public float A00() {
        return positionMs;
    }
}
