/*
 * Subclasses keep the context and AL config for their collectors, which turn readings into signals
 * through these factories. Every signal made here has a null EI context and the time of the call;
 * statuses go through E5 and values through ValueSignal.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;

// Base of the signal sources: makes the signals they report, stamped with the current time.
public class B8 {
    public final Context context;
    public final AL config;

    public B8(Context context, AL config) {
        this.context = context;
        this.config = config;
    }

    // A status in place of a value.
    public final E2 A07(EG status) {
        return new E5(System.currentTimeMillis(), null, new EH(status));
    }

    public final E2 A08(String value) {
        return new ValueSignal<>(System.currentTimeMillis(), null, value, EJ.A0C);
    }

    public final E2 A0F(boolean value) {
        return new ValueSignal<>(System.currentTimeMillis(), null, value, EJ.A0B);
    }
}
