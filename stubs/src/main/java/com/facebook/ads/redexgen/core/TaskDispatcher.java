// Stand-in for the ad SDK's main-thread dispatcher (the SDK is not available).
package com.facebook.ads.redexgen.core;

import android.os.Handler;
import android.os.Looper;

public final class TaskDispatcher {
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
