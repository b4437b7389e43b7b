// Stand-in for the ad SDK's ad event types (an ad service, not available here).
package com.facebook.ads.redexgen.core;

public enum EventType {
    DEFAULT, IMPRESSION, CLICK;

    public static EventType fromId(int id) {
        return id >= 0 && id < values().length ? values()[id] : DEFAULT;
    }
}
