// Stand-in for the ad SDK's ad request config (an ad service, not available here): tracking URLs by kind.
package com.facebook.ads.redexgen.X;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class Ge {
    private final Map<Gi, List<String>> urls = new EnumMap<>(Gi.class);

    public Ge put(Gi kind, List<String> list) {
        urls.put(kind, list);
        return this;
    }

    public List<String> A04(Gi kind) {
        return urls.get(kind);
    }
}
