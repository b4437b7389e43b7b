// Stand-in for the ad SDK's ad adapter base (ad loading is an ad service, not available here): records its lifecycle.
package com.facebook.ads.redexgen.X;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class _3D {
    public View A00;
    // the ad being loaded, and the loaded ad
    public _1G A01;
    public _1G A02;
    public AdLoadListener A07;
    public final _39 A08;
    public final String A09;
    public final Ff A0C;
    public final List<String> lifecycle = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public _3D(Ff context, _39 placement) {
        this.A0C = context;
        this.A08 = placement;
        this.A09 = placement.A05;
    }

    public Handler A08() {
        return handler;
    }

    // impression
    public void A0E() { lifecycle.add("impression"); }

    // this load is over; the next may start
    public void A0F() { lifecycle.add("done"); }

    // releases a failed ad
    public void A0G(_1G ad) {
        lifecycle.add("release");
        if (ad != null) {
            ad.A0U();
        }
    }

    public void A0I(String str) { lifecycle.add("A0I " + str); }

    // timed out
    public void A0L(Map map) { lifecycle.add("timeout"); }

    public abstract void A0O();

    public abstract void A0P(_1G adContent, Gg adRequest, Ge adRequestConfig, Map<String, Object> map);
}
