/*
 * On each change it calls AdInitializer.reapplyConfig for the one initializer given at
 * construction, on the notifying thread.
 */
package com.facebook.ads.redexgen.core;

// Re-applies the config of an AdInitializer when its store changes.
public final class ConfigListener implements OnChangeListener {
    private final AdInitializer initializer;

    public ConfigListener(AdInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onChange() {
        AdInitializer.reapplyConfig(initializer);
    }
}
