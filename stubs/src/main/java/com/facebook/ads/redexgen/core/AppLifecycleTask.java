// Stand-in for the ad SDK's app lifecycle tracking (an ad service, not available here).
package com.facebook.ads.redexgen.core;

public final class AppLifecycleTask implements Runnable {
    @Override
    public void run() {
    }
}
