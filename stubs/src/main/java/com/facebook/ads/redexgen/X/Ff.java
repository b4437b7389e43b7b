// Stand-in for the ad SDK's ad context (ads are an ad service, not available here): an Fe that can open links.
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.content.Intent;

public class Ff extends Fe {
    private final _0e session = new _0e();

    public Ff(Context base) {
        super(base, null);
    }

    public _0e A0A() {
        return session;
    }

    public void A0B(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
