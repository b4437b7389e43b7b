// Stand-in for the ad SDK's background SDK setup (the SDK is not available): runs AdSdkBootstrap.initManager.
package com.facebook.ads.redexgen.core;

public final class SetupTask implements Runnable {
    private final EventContext context;
    private final String request;

    public SetupTask(EventContext context, String request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public void run() {
        AdSdkBootstrap.initManager(context, request);
    }
}
