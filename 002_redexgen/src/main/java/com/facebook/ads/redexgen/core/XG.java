/*
 * Each switch reads a boolean from the private ad_internal_settings preferences obtained through
 * the given Fe, and a key that was never written gives false. Nothing is cached here; every call
 * reads the preference again.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;

import com.facebook.ads.redexgen.X.Fe;

// Reporting switches, kept in the SDK's shared preferences.
public final class XG {
    public static final String PREFS = "ad_internal_settings";

    // Send the stack trace even for an error without a cause.
    public static boolean A0Q(Fe fe) {
        return fe.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("report_stack_traces", false);
    }

    // Send the device info rather than the ad's own settings.
    public static boolean A0T(Fe fe) {
        return fe.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("report_device_info", false);
    }
}
