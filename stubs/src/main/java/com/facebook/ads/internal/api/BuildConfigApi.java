// Stand-in for the ad SDK's build configuration (the SDK is not available): a release build.
package com.facebook.ads.internal.api;

public final class BuildConfigApi {
    public static boolean isDebug() {
        return false;
    }
}
