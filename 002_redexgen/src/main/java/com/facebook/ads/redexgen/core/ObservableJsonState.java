/*
 * Holds a primary JSON object and an optional secondary one under this object's own lock, replaces
 * them through updateData, and notifies registered listeners when either one actually changes.
 * Whether a secondary object must be present comes from settings.requiresSecondary(): updateData
 * rejects a missing one when it is required and a present one when it is not. The getters throw
 * until updateData has stored data. Exception messages are cut from a static byte table by
 * decryptString.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ObservableJsonState implements ConfigStore {
    /**
     * Filled by the static initializer, so it is set before decryptString can be called.
     */
    public static byte[] encodedStrings;
    public final Settings settings;
    @Nullable
    public JSONObject primaryData;
    @Nullable
    public JSONObject secondaryData;
    public final List<OnChangeListener> listeners;
    /**
     * Set to true only by an update that changed something, and never cleared afterwards.
     */
    public boolean dataReady;

    static {
        initEncodedStrings();
    }

    public ObservableJsonState(Settings settings) {
        this.settings = settings;
        this.listeners = new ArrayList<>();
        this.dataReady = false;
    }

    // True when exactly one side is null or both are set and differ.
    private boolean isJsonDifferent(@Nullable JSONObject data1, @Nullable JSONObject data2) {
        if (data1 == null && data2 == null) {
            return false;
        }
        if (data1 == null || data2 == null) {
            return true;
        }
        return !JsonComparison.areObjectsEqual(data1, data2);
    }

    public final boolean updateData(JSONObject newPrimary, @Nullable JSONObject newSecondary) {
        synchronized (this) {
            // A null primary is rejected first, whatever the settings say.
            if (newPrimary == null) {
                throw new IllegalArgumentException(decryptString(86, 12, 75));
            } else if (newSecondary != null || !this.settings.requiresSecondary()) {
                // Passes when no secondary is given or one is required. Together with the previous
                // check, this means a secondary is accepted exactly when requiresSecondary() is
                // true.
                if (newSecondary == null || this.settings.requiresSecondary()) {
                    // Data equal to the stored data leaves state untouched, fires no listener and
                    // returns false. For example, sending the same primary with a null secondary
                    // twice returns true and then false.
                    if (isJsonDifferent(this.primaryData, newPrimary) || isJsonDifferent(this.secondaryData, newSecondary)) {
                        this.primaryData = newPrimary;
                        this.secondaryData = newSecondary;
                        this.dataReady = true;
                        // Listeners run while the lock is held. A listener calling back into this
                        // object on the same thread re-enters the monitor, while other threads
                        // wait until every listener has returned.
                        for (OnChangeListener listener : this.listeners) {
                            listener.onChange();
                        }
                        // The formatted text is built and then discarded.
                        try {
                            String.format(Locale.US, decryptString(98, 57, 103), this.settings, this.primaryData == null ? decryptString(44, 4, 72) : this.primaryData.toString(2), this.secondaryData == null ? decryptString(44, 4, 72) : this.secondaryData.toString(2));
                        } catch (JSONException e) {
                        }
                        return true;
                    }
                    return false;
                }
                throw new IllegalArgumentException(decryptString(25, 19, 122));
            } else {
                throw new IllegalArgumentException(decryptString(48, 19, 127));
            }
        }
    }

    @Override
    public final void addListener(OnChangeListener listener) {
        synchronized (this) {
            this.listeners.add(listener);
        }
    }

    @Override
    public final JSONObject getPrimaryData() {
        JSONObject jSONObject;
        synchronized (this) {
            // This throws until the first successful updateData has run.
            if (this.primaryData == null) {
                throw new IllegalStateException(decryptString(67, 19, 51));
            }
            jSONObject = this.primaryData;
        }
        return jSONObject;
    }

    @Override
    public final JSONObject getSecondaryData() {
        JSONObject jSONObject;
        synchronized (this) {
            // The configuration is checked before the data, so when no secondary is required this
            // throws even after updates.
            if (!this.settings.requiresSecondary()) {
                throw new IllegalStateException(decryptString(0, 25, 117));
            } else if (this.secondaryData == null) {
                throw new IllegalStateException(decryptString(67, 19, 51));
            } else {
                jSONObject = this.secondaryData;
            }
        }
        return jSONObject;
    }

    @Override
    public final Settings getSettings() {
        return this.settings;
    }

    @Override
    public final boolean isDataReady() {
        boolean z;
        synchronized (this) {
            z = this.dataReady;
        }
        return z;
    }

    // Decodes a slice of the encoded string table by shifting each byte.
    public static String decryptString(int start, int len, int key) {
        byte[] bArr = Arrays.copyOfRange(encodedStrings, start, start + len);
        for (int token = 0; token < bArr.length; token++) {
            // Each byte is lowered by key plus 21 in byte arithmetic, and the result is turned
            // into text with the platform default charset.
            bArr[token] = (byte) ((bArr[token] - key) - 21);
        }
        return new String(bArr);
    }

    public static void initEncodedStrings() {
        encodedStrings = new byte[]{-52, -1, -8, -18, -10, -17, -86, -14, -21, -3, -86, -8, -7, -86, -16, -13, -8, -15, -17, -4, -6, -4, -13, -8, -2, -11, -8, -3, -10, -12, 1, -1, 1, -8, -3, 3, -81, -80, -52, -81, -3, 4, -5, -5, -53, -46, -55, -55, -6, -3, 2, -5, -7, 6, 4, 6, -3, 2, 8, -76, -47, -47, -76, 2, 9, 0, 0, -118, -67, -74, -84, -76, -83, 104, -79, -69, 104, -74, -73, -68, 104, -70, -83, -87, -84, -63, -60, -63, -44, -63, -128, -99, -99, -128, -50, -43, -52, -52, -66, -15, -22, -32, -24, -31, -100, -95, -17, -100, -32, -35, -16, -35, -100, -15, -20, -32, -35, -16, -31, -74, -122, -90, -90, -100, -32, -35, -16, -35, -100, -90, -90, -122, -95, -17, -122, -90, -90, -100, -30, -27, -22, -29, -31, -18, -20, -18, -27, -22, -16, -100, -90, -90, -122, -95, -17};
    }
}
