// Stand-in for the ad SDK's event targets (an ad service, not available here).
package com.facebook.ads.redexgen.core;

public enum EventTarget {
    PLACEMENT
}
