/*
 * Adds only static access to the inherited context, through A01, for collectors outside the class.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;

// Source of broadcast-based signals (see Ds).
public final class Dt extends B8 {
    public Dt(Context context, AL config) {
        super(context, config);
    }

    public static Context A01(Dt dt) {
        return dt.context;
    }
}
