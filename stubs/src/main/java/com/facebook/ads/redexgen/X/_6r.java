// Stand-in for the ad SDK's tracking ping task (an ad service, not available here): records each ping instead of sending it.
package com.facebook.ads.redexgen.X;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class _6r {
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());
    private final Map map;

    public _6r(Ff context, Map map) {
        this.map = map;
    }

    public void execute(String... urls) {
        for (String url : urls) {
            sent.add(url + (map == null ? "" : " " + map));
        }
    }
}
