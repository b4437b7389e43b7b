/*
 * Each key states whether its store requires secondary data; APP_CONFIG does not.
 */
package com.facebook.ads.redexgen.core;

public enum ConfigKey implements Settings {
    APP_CONFIG(false);

    private final boolean secondary;

    ConfigKey(boolean secondary) {
        this.secondary = secondary;
    }

    @Override
    public boolean requiresSecondary() {
        return secondary;
    }
}
