/*
 * Static state shared by every report in the process: the AtomicReference lets the listener be
 * swapped while others read it, and sent keeps each report key for the life of the process.
 */
package com.facebook.ads.redexgen.core;

import android.util.Log;

import com.facebook.ads.redexgen.X.Fe;
import com.facebook.ads.redexgen.X.GK;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

// Error reporting state: the listener, the strict flag, and the reports already sent.
public final class GC {
    // Strict: a report that has neither ad settings nor device info wanted is itself an error.
    public static boolean A02;
    private static final AtomicReference<GA> listener = new AtomicReference<>();
    private static final Set<String> sent = Collections.synchronizedSet(new HashSet<String>());

    public static AtomicReference<GA> A03() {
        return listener;
    }

    // Internal failure of the reporting itself: logged only.
    public static void A0G(Throwable error) {
        Log.e(GC.class.getSimpleName(), "error report failed", error);
    }

    // True when the same report (type, code, message, data) was already sent: it is not sent again.
    public static boolean A0I(Fe fe, String type, int code, GK message) {
        // Set.add returns false for a key already present, so type "t", code 7, message "m" and no
        // data give "t\n7\nm\nnull" once; the same report from another Fe is also suppressed.
        return !sent.add(type + '\n' + code + '\n' + message.getMessage() + '\n' + message.A02());
    }
}
