/*
 * Events are addressed by id: getEventAndPayload and deleteEvents take a ceiling id, so a batch
 * read up to an id can be deleted with that same id.
 */
package com.facebook.ads.redexgen.core;

import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

// Store of ad events and their session payloads.
public interface EventStore {
    void clearAll();

    boolean contains(String key);

    JSONArray getEventsJson();

    JSONObject getFirstPayloadJson();

    int getFirstId();

    String getValue(String key);

    Pair<JSONObject, JSONArray> getEventAndPayload(int id);

    boolean exists(String key);

    void insertEvent(EventRecord eventRecord, EventCallback<String> callback);

    int deleteEvents(int ceilingId);
}
