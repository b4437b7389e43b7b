// Stand-in for the ad SDK's banner adapter (ad loading is an ad service, not available here).
package com.facebook.ads.redexgen.X;

import java.util.Map;

public class _3J extends _3D {
    public boolean A0D = true;

    public _3J(Ff context, _39 placement) {
        super(context, placement);
    }

    public static void A02(_3J adapter) {
        adapter.lifecycle.add("loaded");
    }

    @Override
    public void A0O() {
    }

    @Override
    public void A0P(_1G adContent, Gg adRequest, Ge adRequestConfig, Map<String, Object> map) {
    }
}
