/*
 * Owns one ad session per instance and feeds it touch events and server responses. Construction
 * builds storage. For a valid placement, initialize then wires a response store into a new
 * dispatcher, records the placement and creates the session; a non-null sessionRef is the sign
 * that this setup has run. handleResponse parses a JSON reply, may switch the current placement
 * through setCurrentAd, and records each bid through dispatchEvent. currentAd is static, so all
 * instances share one placement.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.concurrent.ThreadSafe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("StaticFieldLeak")
@ThreadSafe
public final class AdManager {
    /**
     * Set once, as the last step of initialize; dispatchEvent and dispatchTouchEvent both do
     * nothing while it is null.
     */
    public final AtomicReference<AdSession> sessionRef = new AtomicReference<>();
    public final AtomicReference<AdResponseStore> responseStoreRef = new AtomicReference<>();
    public static AdPlacement currentAd;

    public AdDispatcher dispatcher;
    public final Context context;
    public final AdConfig config;
    public static final AtomicReference<AdManager> sInstance;
    public AdStorage cacheStorage;

    public AdManager(Context context, AdConfig config, AdPlacement placement) {
        this.context = context;
        this.config = config;
        this.cacheStorage = new AdStorage(this.context, this.config);
        // An invalid placement leaves the manager without a session; setCurrentAd can still start
        // one later with a valid placement.
        if (sessionRef.get() == null && Validator.isValidPlacement(placement)) {
            initialize(placement);
        }
    }

    private void initialize(AdPlacement placement) {
        synchronized(this) {
            // Checked again under the lock, so two threads racing here build only one response
            // store, dispatcher and session.
            if (sessionRef.get() == null) {
                ErrorReporter.init(config.getTouchListener());
                AdResponseStore responseStore = new AdResponseStore(config, cacheStorage);
                responseStoreRef.set(responseStore);
                this.dispatcher = new AdDispatcher();
                this.dispatcher.setResponseStore(responseStore);
                // The placement goes into the response store only when storage reports itself
                // valid; the rest of the setup runs either way.
                if (cacheStorage.isValid() && Validator.isValidPlacement(placement)) {
                    responseStore.store(placement);
                }
                currentAd = placement;
                this.dispatcher.setPlacement(placement);
                AdSession session = AdSession.create(context, config);
                sessionRef.set(session);
            }
        }
    }

    /**
     * Returns true only when the placement differs from currentAd. For example, with currentAd A,
     * passing A returns false, while passing B stores B, forwards it to the dispatcher and returns
     * true. initialize does nothing if a session already exists.
     */
    private boolean setCurrentAd(AdPlacement placement) {
        if (Validator.isValidPlacement(placement)) {
            initialize(placement);
        }
        if (placement.equals(currentAd)) {
            return false;
        }
        currentAd = placement;
        if (dispatcher != null) {
            dispatcher.setPlacement(placement);
        }
        return true;
    }

    /**
     * Records the event against currentAd in storage and returns true; it returns false without
     * recording when the placement is invalid or no session exists yet.
     */
    private boolean dispatchEvent(String eventType, EventType metric) {
        if (!Validator.isValidPlacement(currentAd)) {
            return false;
        }
        if (sessionRef.get() == null) {
            return false;
        }
        AdStorage storage = cacheStorage;
        if (storage != null) {
            storage.record(EventTarget.PLACEMENT, currentAd, eventType, metric);
        }
        return true;
    }

    @SuppressLint("CatchGeneralException")
    public final void dispatchTouchEvent(MotionEvent event) {
        try {
            AdSession session = sessionRef.get();
            if (session != null) {
                sessionRef.get().dispatchTouchEvent(event);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    @SuppressLint("CatchGeneralException")
    public final synchronized boolean handleResponse(String response) {
        // Null or empty input is rejected before any parsing; otherwise updated starts false and
        // is OR'ed with the result of each step.
        if (response == null || response.isEmpty()) {
            return false;
        }
        boolean updated = false;
        try {
            JSONObject json = new JSONObject(response).getJSONObject(decodeString(7, 2, 121));
            if (json == null) {
                return false;
            }
            // The placement key is optional; when it is present and the placement changes, the
            // method returns true.
            if (json.has(decodeString(0, 2, 119))) {
                int placementId = json.getInt(decodeString(0, 2, 119));
                updated |= setCurrentAd(AdPlacement.fromId(placementId));
            }
            // The bid array is required: if it is missing, getJSONArray throws JSONException,
            // which is caught below, and the method returns whatever was updated so far.
            JSONArray bidsArray = json.getJSONArray(decodeString(2, 2, 104));
            // The event type falls back to EventType.DEFAULT when its key is absent, and it
            // applies to every bid in this response.
            EventType eventType = json.has(decodeString(4, 3, 117)) ? EventType.fromId(json.getInt(decodeString(4, 3, 117))) : EventType.DEFAULT;
            int idx = 0;
            while (idx < bidsArray.length()) {
                JSONObject entry = bidsArray.getJSONObject(idx);
                if (entry.has(decodeString(9, 2, 4))) {
                    String bidId = entry.getString(decodeString(9, 2, 4));
                    // Entries without the id key or with an empty id are skipped. For example, two
                    // entries with ids, a valid currentAd and a live session give two recorded
                    // events and a result of true.
                    if (bidId != null && !bidId.isEmpty()) {
                        Validator.track(config, TrackingSettings.instance.getSettings(), bidId);
                        updated |= dispatchEvent(bidId, eventType);
                    }
                }
                idx++;
            }
        } catch (JSONException e) {
            // Malformed input: keep whatever was handled before the error.
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
        return updated;
    }

    // Decodes an entry of the obfuscated string table.
    public static String decodeString(int offset, int length, int key) {
        // XORs each byte of [offset, offset+length) with key and with 47. The calls here read
        // slices 0–1, 2–3, 4–6, 7–8 and 9–10 of the 11-byte table.
        byte[] bytes = Arrays.copyOfRange(stringTable, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte)(bytes[i] ^ key ^ 47);
        }
        return new String(bytes);
    }

    public static byte[] stringTable;

    public static void initStringTable() {
        stringTable = new byte[]{42, 44, 36, 47, 41, 54, 42, 52, 50, 66, 79};
    }

    static {
        initStringTable();
        sInstance = new AtomicReference<>();
    }
}
