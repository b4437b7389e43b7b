// Stand-in for the ad SDK's placement checks and bid tracking (an ad service, not available here).
package com.facebook.ads.redexgen.core;

import android.util.Log;

import java.util.Map;

public final class Validator {
    public static boolean isValidPlacement(AdPlacement placement) {
        return placement != null && placement.id > 0;
    }

    public static AdPlacement normalize(String placementId) {
        try {
            return AdPlacement.fromId(Integer.parseInt(placementId.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void track(AdConfig config, Map<String, String> settings, String bidId) {
        Log.d(Validator.class.getSimpleName(), "bid " + bidId);
    }
}
