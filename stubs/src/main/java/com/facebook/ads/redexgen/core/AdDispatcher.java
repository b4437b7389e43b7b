// Stand-in for the ad SDK's ad dispatcher (an ad service, not available here).
package com.facebook.ads.redexgen.core;

public final class AdDispatcher {
    public AdResponseStore responseStore;
    public AdPlacement placement;

    public void setResponseStore(AdResponseStore responseStore) {
        this.responseStore = responseStore;
    }

    public void setPlacement(AdPlacement placement) {
        this.placement = placement;
    }
}
