// Stand-in for the ad SDK's current-SDK holder (the SDK is not available).
package com.facebook.ads.redexgen.core;

public final class SdkHolder {
    public static volatile EventContext current;

    public static EventContext get() {
        return current;
    }
}
