// Stand-in for the ad SDK's ad request (an ad service, not available here): its load timeout.
package com.facebook.ads.redexgen.X;

public final class Gg {
    public static final class Timeouts {
        private final long loadMs;

        Timeouts(long loadMs) {
            this.loadMs = loadMs;
        }

        public long A05() {
            return loadMs;
        }
    }

    private final Timeouts timeouts;

    public Gg(long loadTimeoutMs) {
        this.timeouts = new Timeouts(loadTimeoutMs);
    }

    public Timeouts A05() {
        return timeouts;
    }
}
