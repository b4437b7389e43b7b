/*
 * No-argument, no-result callback that a lambda can implement.
 */
package com.facebook.ads.redexgen.core;

public interface ReadyCallback {
    void onReady();
}
