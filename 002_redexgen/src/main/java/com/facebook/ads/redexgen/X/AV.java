/*
 * Logs the failure as a warning under the tag "AV", the class's simple name.
 */
package com.facebook.ads.redexgen.X;

import android.util.Log;

public final class AV {
    // A signal failure: logged, never thrown.
    public static void A03(Throwable error) {
        Log.w(AV.class.getSimpleName(), error);
    }
}
