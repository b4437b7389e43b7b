/*
 * Writes the message at debug level to the Android log under the tag "Xe".
 */
package com.facebook.ads.redexgen.core;

import android.util.Log;

import com.facebook.ads.redexgen.X.Fe;

// Debug log of the SDK.
public final class Xe {
    public static void A06(Fe fe, String message) {
        Log.d(Xe.class.getSimpleName(), message);
    }
}
