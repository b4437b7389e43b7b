/*
 * Receives the raw string value together with the SDK context to act on.
 */
package com.facebook.ads.redexgen.core;

// Applies a config value to the SDK.
public interface ConfigApplier {
    void apply(EventContext context, String value);
}
