/*
 * Wraps a SegmentFile together with its index in the queue and forwards every call; getSize asks
 * the file each time instead of keeping its own count.
 */
package com.facebook.ads.redexgen.core;

import java.io.IOException;

// One numbered segment of a SegmentedFileQueue.
public final class FileSegment {
    private final int index;
    private final SegmentFile file;

    public FileSegment(int index, SegmentFile file) {
        this.index = index;
        this.file = file;
    }

    public int getIndex() {
        return index;
    }

    // Number of records held.
    public int getSize() {
        return file.getRecordCount();
    }

    public boolean append(byte[] record) throws IOException {
        return file.append(record);
    }

    public SegmentReadResult read(int firstRecord, byte[] buffer, int offset, int[] lengths, int maxRecords)
            throws IOException {
        return file.read(firstRecord, buffer, offset, lengths, maxRecords);
    }

    public void close() throws IOException {
        file.close();
    }

    public void delete() throws IOException {
        // The file is closed before it is deleted, so it is released first; after delete the
        // segment must not be used.
        file.close();
        file.delete();
    }
}
