// Stand-in for the ad SDK's ad session controller (an ad service, not available here): records what it is told.
package com.facebook.ads.redexgen.X;

import java.util.ArrayList;
import java.util.List;

public final class _0e {
    public final List<String> calls = new ArrayList<>();

    public void A2Z() { calls.add("A2Z"); }

    public void A2c(String placement, int code, String message) { calls.add("A2c " + placement + " " + code); }

    public void A3Z() { calls.add("A3Z"); }

    public void A3e(boolean hasValue) { calls.add("A3e " + hasValue); }

    public void A3f() { calls.add("A3f"); }

    public void A3g() { calls.add("A3g"); }

    public void A4O(int code, String message) { calls.add("A4O " + code); }
}
