/*
 * A7g and A7h both build a G9 and run it on the calling thread, so the caller waits for the
 * report; A7u only writes a warning with the code as message and the GK as throwable.
 */
package com.facebook.ads.redexgen.X;

import android.util.Log;

import com.facebook.ads.redexgen.core.G9;

// Error log of a context: errors and events are reported through G9, warnings only logged.
public final class ErrorLog {
    private final Fe fe;

    public ErrorLog(Fe fe) {
        this.fe = fe;
    }

    public void A7g(String type, int code, GK message) {
        new G9(fe, type, code, message, null).run();
    }

    public void A7h(String type, int code, GK message) {
        new G9(fe, type, code, message, null).run();
    }

    public void A7u(String type, int code, GK message) {
        Log.w(type, String.valueOf(code), message);
    }
}
