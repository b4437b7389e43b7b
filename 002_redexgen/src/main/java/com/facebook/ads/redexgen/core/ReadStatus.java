/*
 * Outcome of a segment read; SegmentFile.read itself returns only OK, END_OF_SEGMENT or
 * BUFFER_TOO_SMALL.
 */
package com.facebook.ads.redexgen.core;

public enum ReadStatus {
    // Records were copied.
    OK,
    // The segment holds no record at the start position.
    END_OF_SEGMENT,
    // The first record doesn't fit the buffer.
    BUFFER_TOO_SMALL,
    // No segment has the asked index.
    NOT_FOUND
}
