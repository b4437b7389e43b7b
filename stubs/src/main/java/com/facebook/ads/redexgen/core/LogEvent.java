// Stand-in for the ad SDK's log event codes (an ad service, not available here).
package com.facebook.ads.redexgen.core;

public final class LogEvent {
    public static final int ERROR_CODE = 2001;
}
