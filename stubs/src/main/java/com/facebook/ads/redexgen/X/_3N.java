// Stand-in for the ad SDK's interstitial adapter (ad loading is an ad service, not available here).
package com.facebook.ads.redexgen.X;

import java.util.Map;

public class _3N extends _3D {
    public _3N(Ff context, _39 placement) {
        super(context, placement);
    }

    public static void A03(_3N adapter) {
        adapter.lifecycle.add("loaded");
    }

    @Override
    public void A0O() {
    }

    @Override
    public void A0P(_1G adContent, Gg adRequest, Ge adRequestConfig, Map<String, Object> map) {
    }
}
