// Stand-in for the ad SDK's metrics upload (an ad service, not available here).
package com.facebook.ads.redexgen.core;

public final class MetricsSink {
}
