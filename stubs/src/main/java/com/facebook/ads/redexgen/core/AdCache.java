// Stand-in for the ad SDK's ad cache (ads come from an ad service, not available here).
package com.facebook.ads.redexgen.core;

public final class AdCache {
}
