/*
 * The set holds owners weakly and is synchronized, so a disabled owner is forgotten once
 * garbage-collected, and threads may report and check at the same time; membership follows equals
 * and hashCode.
 */
package com.facebook.ads.redexgen.core;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

// Once an object has reported an error, it is disabled: its guarded code no longer runs.
public final class ErrorGuard {
    private static final Set<Object> disabled = Collections.newSetFromMap(
            Collections.synchronizedMap(new WeakHashMap<Object, Boolean>()));

    public static boolean isDisabled(Object owner) {
        return disabled.contains(owner);
    }

    public static void report(Throwable error, Object owner) {
        // Reporting an owner again keeps it disabled and logs once more.
        disabled.add(owner);
        Log.e(ErrorGuard.class.getSimpleName(), owner.getClass().getName() + " disabled", error);
    }
}
