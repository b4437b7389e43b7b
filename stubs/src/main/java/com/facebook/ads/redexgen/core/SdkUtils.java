// Stand-in for the ad SDK's device and settings helpers (the SDK is not available): read from the context.
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

public final class SdkUtils {
    // The SDK's on/off switch.
    public static volatile boolean enabled = true;

    public static boolean isEnabled(Context context) {
        return enabled;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getViewWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getViewHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return (int) (metrics(context).widthPixels / metrics(context).density);
    }

    public static int getScreenHeight(Context context) {
        return (int) (metrics(context).heightPixels / metrics(context).density);
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static HashMap<Integer, Integer> getCodeMap() {
        return new HashMap<>();
    }

    public static String getUserAgent(Context context) {
        return System.getProperty("http.agent");
    }

    public static Map<Integer, String> getHeaders(Context context) {
        return new HashMap<>();
    }

    public static AdCache getCache(Context context) {
        return new AdCache();
    }

    public static TouchListener getTouchListener(Context context) {
        return new TouchListener();
    }

    public static MetricsSink getMetricsSink(Context context) {
        return new MetricsSink();
    }

    public static boolean shouldRegisterLifecycle(Context context) {
        return true;
    }

    // The placement the app was set up with (shared preference "placement_id"), or none.
    public static AdPlacement getPlacement(Context context) {
        return AdPlacement.fromId(prefs(context).getInt("placement_id", 0));
    }

    public static void setPlacement(Context context, AdPlacement placement) {
        prefs(context).edit().putInt("placement_id", placement.id).apply();
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ad_sdk", Context.MODE_PRIVATE);
    }
}
