/*
 * Forwards to ErrorGuard: A02 asks whether the task is disabled, and A00 records the error and
 * disables the task.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.ErrorGuard;

// Crash guard for tasks: a task that failed once is skipped afterwards.
public final class ZH {
    public static boolean A02(Object task) {
        return ErrorGuard.isDisabled(task);
    }

    public static void A00(Throwable error, Object task) {
        ErrorGuard.report(error, task);
    }
}
