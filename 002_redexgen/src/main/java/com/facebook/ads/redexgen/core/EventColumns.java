/*
 * columnNumber is the ordinal, so the constants must keep the events table's column order, with id
 * at 7, in events-only queries.
 */
package com.facebook.ads.redexgen.core;

// Columns of the events table, in table order.
public enum EventColumns {
    eventType("type"),
    sessionId("session_id"),
    key("key"),
    timestampMs("time"),
    clientTime("client_time"),
    uuid("uuid"),
    payloadJson("data"),
    id("id");

    public final int columnNumber = ordinal();
    public final String columnName;

    EventColumns(String columnName) {
        this.columnName = columnName;
    }
}
