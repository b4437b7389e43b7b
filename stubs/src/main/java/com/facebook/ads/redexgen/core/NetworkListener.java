// Stand-in for the ad SDK's network event sink (an ad service, not available here): hands events to EventLogger.
package com.facebook.ads.redexgen.core;

import java.util.Map;

public final class NetworkListener implements EventSink {
    private final EventLogger logger;

    public NetworkListener(EventContext context) {
        this.logger = new EventLogger(context);
    }

    @Override
    public void logEvent(String eventType, String target, Map<String, String> attributes, String productId,
                         String source, String reason, String extra) {
        logger.logEvent(eventType, target, attributes, productId, source, reason, extra);
    }
}
