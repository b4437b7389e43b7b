// Stand-in for the ad SDK's ad response store (an ad service, not available here).
package com.facebook.ads.redexgen.core;

public final class AdResponseStore {
    public AdPlacement placement;

    public AdResponseStore(AdConfig config, AdStorage storage) {
    }

    public void store(AdPlacement placement) {
        this.placement = placement;
    }
}
