// Stand-in for the ad SDK's tracking settings (an ad service, not available here): none set.
package com.facebook.ads.redexgen.core;

import java.util.HashMap;
import java.util.Map;

public final class TrackingSettings {
    public static final TrackingSettings instance = new TrackingSettings();
    private final Map<String, String> settings = new HashMap<>();

    public Map<String, String> getSettings() {
        return settings;
    }
}
