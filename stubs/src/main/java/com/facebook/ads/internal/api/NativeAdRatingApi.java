// Stand-in for the ad SDK's public native-ad rating interface (the SDK is not available).
package com.facebook.ads.internal.api;

public interface NativeAdRatingApi {
    double getScale();

    double getValue();
}
