// Stand-in for the ad SDK's background SDK setup (the SDK is not available): the placement it is asked for becomes
// the SDK's placement, then AdSdkBootstrap.initManager makes the manager for it.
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
        AdPlacement placement = Validator.normalize(request);
        if (Validator.isValidPlacement(placement)) {
            SdkUtils.setPlacement(context, placement);
        }
        AdSdkBootstrap.initManager(context, null);
    }
}
