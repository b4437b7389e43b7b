// Stand-in for the ad SDK's ad loader (ad loading is an ad service, not available here).
package com.facebook.ads.redexgen.core;

public interface AdLoader {
}
