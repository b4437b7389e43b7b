/*
 * Pairs a segment index with that segment's read outcome; both fields are final.
 */
package com.facebook.ads.redexgen.core;

public final class ReadResult {
    public final int segmentIndex;
    public final SegmentReadResult result;

    public ReadResult(int segmentIndex, SegmentReadResult result) {
        this.segmentIndex = segmentIndex;
        this.result = result;
    }
}
