// Stand-in for the ad SDK's background response handling (the SDK is not available): runs AdManager.handleResponse.
package com.facebook.ads.redexgen.core;

public final class ResponseTask implements Runnable {
    private final AdManager manager;
    private final String response;

    public ResponseTask(AdManager manager, String response, EventContext context) {
        this.manager = manager;
        this.response = response;
    }

    @Override
    public void run() {
        manager.handleResponse(response);
    }
}
