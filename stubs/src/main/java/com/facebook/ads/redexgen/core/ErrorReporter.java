// Stand-in for the ad SDK's crash reporter (an ad service, not available here): logs.
package com.facebook.ads.redexgen.core;

import android.util.Log;

public final class ErrorReporter {
    public static void init(TouchListener touchListener) {
    }

    public static void report(Throwable error) {
        Log.e(ErrorReporter.class.getSimpleName(), "ad SDK error", error);
    }
}
