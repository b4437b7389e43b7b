// Stand-in for the ad SDK's renderer choice (ad rendering is an ad service, not available here).
package com.facebook.ads.redexgen.core;

public enum AdRendererType {
    DEFAULT
}
