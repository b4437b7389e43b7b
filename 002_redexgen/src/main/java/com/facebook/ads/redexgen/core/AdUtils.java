/*
 * getMyMemoryState fills info for the calling process; only the exact IMPORTANCE_FOREGROUND level
 * counts, so a process that is visible but not in the foreground returns false.
 */
package com.facebook.ads.redexgen.core;

import android.app.ActivityManager;
import android.content.Context;

public final class AdUtils {
    // True when this process is in the foreground.
    public static boolean isForeground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
