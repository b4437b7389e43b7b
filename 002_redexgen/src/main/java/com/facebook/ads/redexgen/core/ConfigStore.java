/*
 * Unless overridden, hasConfig and getConfig fall back to isDataReady and the primary data, so
 * secondary data is reached only through getSecondaryData.
 */
package com.facebook.ads.redexgen.core;

import org.json.JSONObject;

public interface ConfigStore {
    void addListener(OnChangeListener listener);

    JSONObject getPrimaryData();

    JSONObject getSecondaryData();

    Settings getSettings();

    boolean isDataReady();

    default boolean hasConfig() {
        return isDataReady();
    }

    default JSONObject getConfig() {
        return getPrimaryData();
    }
}
