// Stand-in for the ad SDK's rewarded-video loader (an ad service, not available here): its state and listeners.
package com.facebook.ads.redexgen.X;

import java.util.ArrayList;
import java.util.List;

public final class YA {
    // Receives the outcome of a load; records the calls.
    public static class Listener {
        public final List<String> calls = new ArrayList<>();

        public void A8Q() { calls.add("A8Q"); }

        public void A98(YU error) { calls.add("A98 " + error.A04().getErrorCode()); }

        public void A9m() { calls.add("A9m"); }
    }

    public static class LoadCallback {
        public int calls;

        public void A0B() { calls++; }
    }

    public _1p A0W;
    public final Ff context;
    public final _39 placement;
    public Listener listener;
    public LoadCallback loadCallback;
    public Xv mode = Xv.A04;
    public boolean shown;

    public YA(Ff context, _39 placement) {
        this.context = context;
        this.placement = placement;
    }

    public static boolean A0I() {
        return false;
    }

    public static _39 A04(YA ya) { return ya.placement; }

    public static LoadCallback A0F(YA ya) { return ya.loadCallback; }

    public static Ff A0G(YA ya) { return ya.context; }

    public static Xv A0H(YA ya) { return ya.mode; }

    public static Listener A0K(YA ya) { return ya.listener; }

    public static boolean A0s(YA ya) { return ya.shown; }
}
