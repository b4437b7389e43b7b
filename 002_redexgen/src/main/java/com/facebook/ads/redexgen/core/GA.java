/*
 * Receives the context too, so a listener can tell which request an error came from.
 */
package com.facebook.ads.redexgen.core;

import com.facebook.ads.redexgen.X.Fe;

import java.util.Map;

// Listener that receives each reported error: message, tracked key/values, context.
public interface GA {
    void ADH(String message, Map<String, String> trackedInfo, Fe fe);
}
