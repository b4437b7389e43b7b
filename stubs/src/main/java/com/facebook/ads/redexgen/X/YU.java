// Stand-in for the ad SDK's ad error info (an ad service, not available here).
package com.facebook.ads.redexgen.X;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.protocol.AdErrorType;

public final class YU {
    private final AdError error;

    public YU(int code, String message) {
        this.error = new AdError(code, message);
    }

    public static YU A02(AdErrorType type, String message) {
        return new YU(type.getErrorCode(), message);
    }

    public AdError A04() {
        return error;
    }

    public String A05() {
        return error.getErrorMessage();
    }
}
