/*
 * Appends length-prefixed, CRC32-checked records to one file of at most MAX_BYTES and reads runs
 * of them back by record index. The first open verifies the whole file and keeps each record's
 * start offset, so read seeks straight to any record; append and read call open themselves, and
 * append adds each new offset. A failed scan closes the file and throws, leaving the object
 * unopened for a later retry.
 */
package com.facebook.ads.redexgen.core;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * A segment file: records one after another, each a 4-byte length, a 4-byte CRC32 of the data,
 * then the data. A segment takes records until it would pass MAX_BYTES.
 */
public final class SegmentFile {
    public static final int MAX_BYTES = 16 * 1024;
    private static final int HEADER = 8;

    private final File file;
    private RandomAccessFile raf;
    // Start offset of each record.
    private final List<Long> offsets = new ArrayList<>();
    private long length;

    public SegmentFile(File file) {
        this.file = file;
    }

    /** Opens the file (creating it when missing) and checks every record; damage throws. */
    public void open() throws IOException {
        // Already open: a rescan would add every offset to the list a second time.
        if (raf != null) {
            return;
        }
        RandomAccessFile in = new RandomAccessFile(file, "rw");
        long end;
        try {
            end = in.length();
            long pos = 0;
            byte[] data = new byte[0];
            while (pos < end) {
                if (end - pos < HEADER) {
                    throw new IOException("truncated record header at " + pos);
                }
                in.seek(pos);
                int size = in.readInt();
                int crc = in.readInt();
                // Reject sizes that are negative or run past the file end; at pos 100 of a
                // 110-byte file, size may be at most 2 (110 - 100 - 8).
                if (size < 0 || size > end - pos - HEADER) {
                    throw new IOException("bad record length " + size + " at " + pos);
                }
                if (data.length < size) {
                    data = new byte[size];
                }
                in.readFully(data, 0, size);
                if (crc32(data, size) != crc) {
                    throw new IOException("checksum mismatch at " + pos);
                }
                offsets.add(pos);
                pos += HEADER + size;
            }
        } catch (IOException e) {
            // Offsets collected before the damage are dropped so a retry starts from an empty
            // list.
            offsets.clear();
            in.close();
            throw e;
        }
        raf = in;
        length = end;
    }

    private static int crc32(byte[] data, int size) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, size);
        // CRC32 gives an unsigned 32-bit value in a long; the int cast keeps its low 32 bits,
        // matching the int stored in the header.
        return (int) crc.getValue();
    }

    public int getRecordCount() {
        return offsets.size();
    }

    /** False when the record would make the segment pass MAX_BYTES. */
    public boolean append(byte[] record) throws IOException {
        open();
        // The cap includes headers, so an empty segment takes one record of at most 16376 bytes
        // (16384 - 8); a refusal writes nothing.
        if (length + HEADER + record.length > MAX_BYTES) {
            return false;
        }
        raf.seek(length);
        raf.writeInt(record.length);
        raf.writeInt(crc32(record, record.length));
        raf.write(record);
        offsets.add(length);
        length += HEADER + record.length;
        return true;
    }

    /**
     * Copies records from firstRecord on into buffer at offset, each length into lengths, up to
     * maxRecords records and as many as fit.
     */
    public SegmentReadResult read(int firstRecord, byte[] buffer, int offset, int[] lengths, int maxRecords)
            throws IOException {
        open();
        if (firstRecord < 0 || firstRecord >= offsets.size()) {
            return new SegmentReadResult(ReadStatus.END_OF_SEGMENT, firstRecord, firstRecord, 0);
        }
        int count = 0;
        int at = offset;
        int limit = Math.min(maxRecords, lengths.length);
        while (count < limit && firstRecord + count < offsets.size()) {
            raf.seek(offsets.get(firstRecord + count));
            int size = raf.readInt();
            raf.readInt();
            // Stop at the first record that overflows buffer so copied data stays contiguous; with
            // offset 0, a 10-byte buffer and two 6-byte records, only one is copied.
            if (at + size > buffer.length) {
                break;
            }
            raf.readFully(buffer, at, size);
            lengths[count] = size;
            at += size;
            count++;
        }
        // A count of 0 means the first record did not fit, or maxRecords or lengths allowed none;
        // an out-of-range index already returned END_OF_SEGMENT.
        ReadStatus status = count == 0 ? ReadStatus.BUFFER_TOO_SMALL : ReadStatus.OK;
        return new SegmentReadResult(status, firstRecord, firstRecord + count, count);
    }

    public void close() throws IOException {
        if (raf != null) {
            raf.close();
            raf = null;
            offsets.clear();
        }
    }

    public void delete() {
        file.delete();
    }
}
