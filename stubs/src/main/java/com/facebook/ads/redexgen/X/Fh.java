// Stand-in for the ad SDK's ad view context (ads are an ad service, not available here).
package com.facebook.ads.redexgen.X;

import android.content.Context;

public class Fh extends Ff {
    public Fh(Context base) {
        super(base);
    }
}
