/*
 * Applies an app configuration string to the SDK context when the config store holds one, then
 * signals readiness. The constructor takes the APP_CONFIG store, registers a ConfigListener on it
 * and makes one attempt right away. reapplyConfig gives outside code a way back into the same
 * synchronized step. Because the initialized flag is static, the first successful apply in the
 * process always fires the callback.
 */
package com.facebook.ads.redexgen.core;

import android.text.TextUtils;

import java.util.Arrays;

public final class AdInitializer {
    public static final String TAG;

    public final EventContext appContext;
    public final ConfigStore configStore;
    public final ConfigApplier configApplier;
    public final ReadyCallback readyCallback;

    /**
     * Process-wide: it turns true on the first apply that reaches the callback, and nothing here
     * resets it.
     */
    public static boolean initialized;

    public AdInitializer(EventContext eventContext, ConfigProvider configProvider,
                         ConfigApplier configApplier, ReadyCallback readyCallback) {
        this.appContext = eventContext;
        this.configStore = configProvider.getStore(ConfigKey.APP_CONFIG);
        this.configApplier = configApplier;
        this.readyCallback = readyCallback;
        // The listener is added before the first applyConfig call, so a config that arrives after
        // construction still has a path to be applied.
        this.configStore.addListener(new ConfigListener(this));
        applyConfig();
    }

    private synchronized void applyConfig() {
        // Returns without touching the store while ErrorGuard reports this object as disabled.
        if (ErrorGuard.isDisabled(this)) {
            return;
        }
        try {
            if (configStore.hasConfig()) {
                String value = configStore.getConfig().optString(decodeString(0, 9, 109));
                // A missing or empty value applies nothing and does not fire the callback.
                if (!TextUtils.isEmpty(value)) {
                    configApplier.apply(appContext, value);
                    // After the first time, onReady fires again only while AdUtils.isForeground
                    // reports the app in front.
                    if (!initialized || AdUtils.isForeground(appContext)) {
                        initialized = true;
                        readyCallback.onReady();
                    }
                }
            }
        } catch (Throwable error) {
            // Any failure, including one from the applier or the callback, is reported here
            // instead of escaping to the constructor or the listener.
            ErrorGuard.report(error, this);
        }
    }

    public static void reapplyConfig(AdInitializer initializer) {
        initializer.applyConfig();
    }

    // Decodes an entry of the obfuscated string table.
    public static String decodeString(int offset, int length, int key) {
        // Copies the slice [offset, offset+length) and XORs each byte with key and with 70. The
        // one call here, decodeString(0, 9, 109), reads all nine table bytes. The bytes become a
        // String in the platform default charset.
        byte[] data = Arrays.copyOfRange(stringTable, offset, offset + length);
        int i = 0;
        while (i < data.length) {
            data[i] = (byte) (data[i] ^ key ^ 70);
            i++;
        }
        return new String(data);
    }

    public static byte[] stringTable;

    public static void initStringTable() {
        stringTable = new byte[] { 73, 95, 116, 78, 83, 95, 89, 74, 88 };
    }

    static {
        // The table has to be filled before anything calls decodeString, so it is filled first in
        // the static block.
        initStringTable();
        TAG = AdInitializer.class.getSimpleName();
    }
}
