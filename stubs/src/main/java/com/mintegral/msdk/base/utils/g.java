// Stand-in for a Mintegral SDK internal (the SDK is not served by any registry); only the members
// com/mintegral/msdk/c/b/MraidJsWriter.java calls.
package com.mintegral.msdk.base.utils;

import android.util.Log;

/** SDK logging. */
public class g {
    public static void a(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
