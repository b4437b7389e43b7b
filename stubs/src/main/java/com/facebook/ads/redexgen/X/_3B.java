// Stand-in for the ad SDK's view-ad load listener (an ad service, not available here).
package com.facebook.ads.redexgen.X;

public final class _3B {
    public final _3E adapter;
    public final _3A timeout;

    public _3B(_3E adapter, _3A timeout) {
        this.adapter = adapter;
        this.timeout = timeout;
    }
}
