/*
 * Returns the app's declared target SDK level, not the device's API level.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;

public final class Zl {
    // The host app's target SDK version.
    public static int A01(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
