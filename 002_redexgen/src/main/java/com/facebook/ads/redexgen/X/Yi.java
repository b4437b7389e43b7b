/*
 * Writes a debug-level line tagged where, with what and detail joined by one space.
 */
package com.facebook.ads.redexgen.X;

import android.util.Log;

// Debug trace: where, what, detail.
public final class Yi {
    public static void A05(String where, String what, String detail) {
        Log.d(where, what + ' ' + detail);
    }
}
