// Stand-in for the ad SDK's ad response parser (ad loading is an ad service, not available here).
package com.facebook.ads.redexgen.core;

public final class ResponseParser implements AdLoader {
    public ResponseParser(EventContext context) {
    }

    public AdRendererType getPolicy() {
        return AdRendererType.DEFAULT;
    }
}
