// Stand-in for the ad SDK's rewarded video ad (an ad service, not available here): remembers its load request.
package com.facebook.ads.redexgen.X;

import java.util.Map;

public class _1p extends _1G {
    public _2C listener;
    public boolean loaded;

    public void A0W(Ff context, _2C listener, String placementId, Map<String, Object> extras, boolean simultaneous) {
        this.listener = listener;
    }

    public boolean A0e() {
        return loaded;
    }
}
