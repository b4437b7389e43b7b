/*
 * getStore is synchronized, so lookup and creation happen together and two threads asking for one
 * key get the same store; stores are never removed.
 */
package com.facebook.ads.redexgen.core;

import java.util.EnumMap;
import java.util.Map;

// One config store per key, made on first use.
public final class ConfigProvider {
    private final Map<ConfigKey, ObservableJsonState> stores = new EnumMap<>(ConfigKey.class);

    public synchronized ObservableJsonState getStore(ConfigKey key) {
        ObservableJsonState store = stores.get(key);
        if (store == null) {
            store = new ObservableJsonState(key);
            stores.put(key, store);
        }
        return store;
    }
}
