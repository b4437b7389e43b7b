/*
 * An immutable record of one event as handed to EventStore.insertEvent, with priority, session,
 * times and uuid set once. data is kept as passed, not copied, so later edits to that JSONObject
 * show through getData.
 */
package com.facebook.ads.redexgen.core;

import org.json.JSONObject;

public final class EventRecord {
    public enum Priority {
        LOW(0), HIGH(1);

        /**
         * value, not the ordinal, is the number meant to persist: LOW stays 0 and HIGH 1 whatever
         * the constant order.
         */
        public final int value;

        Priority(int value) {
            this.value = value;
        }
    }

    private final String name;
    private final Priority priority;
    private final JSONObject data;
    private final String sessionId;
    private final double timestamp;
    private final String uuid;
    private final double clientTime;

    public EventRecord(String name, Priority priority, JSONObject data, String sessionId,
                       double timestamp, String uuid, double clientTime) {
        this.name = name;
        this.priority = priority;
        this.data = data;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.uuid = uuid;
        this.clientTime = clientTime;
    }

    public String getName() {
        return name;
    }

    public Priority getPriority() {
        return priority;
    }

    public JSONObject getData() {
        return data;
    }

    public String getSessionId() {
        return sessionId;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public String getUuid() {
        return uuid;
    }

    public double getClientTime() {
        return clientTime;
    }
}
