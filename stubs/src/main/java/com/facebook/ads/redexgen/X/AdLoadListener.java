// Stand-in for the ad SDK's ad-load listener of an adapter (an ad service, not available here): records the calls.
package com.facebook.ads.redexgen.X;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdLoadListener {
    public final List<String> calls = new ArrayList<>();

    public void A00() { calls.add("A00"); }

    public void A02() { calls.add("A02"); }

    public void A04() { calls.add("A04"); }

    public void A05() { calls.add("A05"); }

    public void A06() { calls.add("A06"); }

    public void A07() { calls.add("A07"); }

    public void A0A(_1G ad) { calls.add("A0A"); }

    public void A0B() { calls.add("A0B"); }

    public void A0C() { calls.add("A0C"); }

    public void A0D() { calls.add("A0D"); }

    public void A0E(View view) { calls.add("A0E"); }

    public void A0F(_1G ad) { calls.add("A0F"); }

    public void A0G(YU error) { calls.add("A0G " + error.A04().getErrorCode()); }
}
