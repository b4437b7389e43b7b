/*
 * Immutable outcome of a segment read; in SegmentFile.read, nextRecord always equals firstRecord
 * plus recordCount, so it is where the next read should start.
 */
package com.facebook.ads.redexgen.core;

public final class SegmentReadResult {
    public final ReadStatus status;
    public final int firstRecord;
    public final int nextRecord;
    public final int recordCount;

    public SegmentReadResult(ReadStatus status, int firstRecord, int nextRecord, int recordCount) {
        this.status = status;
        this.firstRecord = firstRecord;
        this.nextRecord = nextRecord;
        this.recordCount = recordCount;
    }
}
