/*
 * One call per event; every value except attributes travels as a plain string.
 */
package com.facebook.ads.redexgen.core;

import java.util.Map;

public interface EventSink {
    void logEvent(String eventType, String target, Map<String, String> attributes, String productId,
                  String source, String reason, String extra);
}
