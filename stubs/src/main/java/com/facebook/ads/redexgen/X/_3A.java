// Stand-in for the ad SDK's view-ad load timeout (an ad service, not available here).
package com.facebook.ads.redexgen.X;

import java.util.Map;

public final class _3A implements Runnable {
    private final _3E adapter;
    private final Map map;
    private final _1Z ad;

    public _3A(_3E adapter, Map map, _1Z ad) {
        this.adapter = adapter;
        this.map = map;
        this.ad = ad;
    }

    @Override
    public void run() {
        adapter.A0L(map);
        adapter.A0G(ad);
        adapter.A0F();
    }
}
