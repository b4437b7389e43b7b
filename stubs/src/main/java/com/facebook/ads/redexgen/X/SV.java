// Stand-in for the ad SDK's click extras builder (an ad service, not available here).
package com.facebook.ads.redexgen.X;

import java.util.HashMap;
import java.util.Map;

public final class SV {
    private final Map<String, String> extras = new HashMap<>();

    public SV A02(Object value) { extras.put("flow", String.valueOf(value)); return this; }

    public SV A03(Object value) { extras.put("controls", String.valueOf(value)); return this; }

    public SV A04(Object value) { extras.put("data", String.valueOf(value)); return this; }

    public Map<String, String> A05() {
        return extras;
    }
}
