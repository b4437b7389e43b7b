/*
 * Each constant pairs a column name with its zero-based index taken from declaration order, so
 * reordering constants renumbers columns.
 */
package com.facebook.ads.redexgen.core;

// Columns of the payloads table (one row per session), in table order.
public enum PayloadColumns {
    key("key"),
    value("value");

    public final int columnNumber = ordinal();
    public final String columnName;

    PayloadColumns(String columnName) {
        this.columnName = columnName;
    }
}
