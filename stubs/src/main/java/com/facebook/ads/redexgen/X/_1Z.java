// Stand-in for the ad SDK's view ad (an ad service, not available here): remembers its load request.
package com.facebook.ads.redexgen.X;

import java.util.Map;

public class _1Z extends _1G {
    public _3B listener;

    public void A0C(Fh context, String placementId, String format, _3B listener, Map<String, Object> extras) {
        this.listener = listener;
    }
}
