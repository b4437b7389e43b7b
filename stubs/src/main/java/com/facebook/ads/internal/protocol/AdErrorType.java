// Stand-in for the ad SDK's error types (the SDK is not available).
package com.facebook.ads.internal.protocol;

public enum AdErrorType {
    CACHE_FAILURE_ERROR(2000);

    private final int errorCode;

    AdErrorType(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
