// Stand-in for the ad SDK's public native-ad image interface (the SDK is not available).
package com.facebook.ads.internal.api;

public interface NativeAdImageApi {
    int getHeight();

    String getUrl();

    int getWidth();
}
