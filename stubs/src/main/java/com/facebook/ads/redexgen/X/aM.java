// Stand-in for the ad SDK's placement naming (an ad service, not available here).
package com.facebook.ads.redexgen.X;

public final class aM {
    public static String A01(_39 placement) {
        return placement == null ? null : placement.A05;
    }
}
