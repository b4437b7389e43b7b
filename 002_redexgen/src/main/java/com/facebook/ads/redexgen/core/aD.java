/*
 * Formats a throwable and its causes as printed stack trace text, using Log.getStackTraceString.
 */
package com.facebook.ads.redexgen.core;

import android.util.Log;

import com.facebook.ads.redexgen.X.Fe;

public final class aD {
    // The error's stack trace as text.
    public static String A03(Fe fe, Throwable error) {
        return Log.getStackTraceString(error);
    }
}
