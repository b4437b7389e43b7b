/*
 * Keeps a queue of byte records on disk, split into numbered segment files in one directory, with
 * the lowest number at the head of a deque and the highest at the tail. The constructor scans the
 * directory, reopens the unbroken run of numbered files that ends at the highest number, deletes
 * every other file it found, and adds an empty segment if none survived. Appends go to the tail
 * segment and roll over to a new segment with the next number when the tail refuses the data.
 * Reads find a segment by its number, and removeOldest drops the head. Each public operation locks
 * on the instance and throws once close has run.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.VisibleForTesting;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SegmentedFileQueue implements Closeable {
    public static byte[] encodedStrings;
    /**
     * Ordered by ascending index: loadSegments inserts from the highest index down with addFirst,
     * and createSegment appends at the tail.
     */
    public final Deque<FileSegment> segments = new LinkedList();
    /**
     * Set only by close; every synchronized operation checks it first, so a closed queue rejects
     * all further calls.
     */
    public boolean closed = false;
    public final StorageConfig storageConfig;

    static {
        initEncodedStrings();
    }

    public SegmentedFileQueue(StorageConfig storageConfig, FileQueueLogger logger) throws IOException {
        this.storageConfig = storageConfig;
        loadSegments(storageConfig, logger);
        if (this.segments.isEmpty()) {
            createSegment();
        }
    }

    private FileSegment createSegment() throws IOException {
        // The new number is one past the tail's number, or 0 on an empty deque; a tail numbered 4
        // yields file "5".
        int i = this.segments.isEmpty() ? -1 : this.segments.getLast().getIndex();
        File file = new File(this.storageConfig.getDirectory(), toFileName(i + 1));
        this.segments.add(new FileSegment(i + 1, new SegmentFile(file)));
        return this.segments.getLast();
    }

    @VisibleForTesting
    public static String toFileName(int i) {
        return Integer.toString(i);
    }

    /**
     * The file is opened before it is queued, so if open throws, nothing is added and loadSegments
     * can stop at that index.
     */
    private void addExistingSegment(int i, File file) throws IOException {
        SegmentFile segmentFile = new SegmentFile(file);
        segmentFile.open();
        this.segments.addFirst(new FileSegment(i, segmentFile));
    }

    private void loadSegments(StorageConfig storageConfig, FileQueueLogger logger) throws IOException {
        // listFiles returns null when the path is not a readable directory, which leads to the
        // IOException at the end instead of an empty queue.
        File[] listFiles = storageConfig.getDirectory().listFiles();
        if (listFiles != null) {
            Map hashMap = new HashMap();
            Set hashSet = new HashSet();
            int highestIndex = -1;
            for (File file : listFiles) {
                try {
                    // A name that does not parse as an int goes to the delete set; a name like
                    // "-3" does parse and counts as an index.
                    int fileIndex = Integer.parseInt(file.getName());
                    if (fileIndex > highestIndex) {
                        highestIndex = fileIndex;
                    }
                    hashMap.put(Integer.valueOf(fileIndex), file);
                } catch (NumberFormatException e) {
                    hashSet.add(file);
                    logger.log(String.format(Locale.US, decodeString(260, 39, 125), new Object[]{file.getCanonicalPath()}));
                }
            }
            if (!hashMap.isEmpty()) {
                // Only the contiguous run of numbers ending at the highest one is kept
                int lowestIndex = highestIndex;
                while (hashMap.containsKey(Integer.valueOf(lowestIndex - 1))) {
                    lowestIndex--;
                }
                // Iterates over a copy of the key set because the loop removes entries from the
                // map.
                for (Integer num : new HashSet<Integer>(hashMap.keySet())) {
                    if (num.intValue() < lowestIndex) {
                        // Example: files 2, 3, 5 and 6 give highest 6 and lowest 5, so 2 and 3 are
                        // logged here and deleted later.
                        logger.log(String.format(Locale.US, decodeString(199, 61, 125), new Object[]{num, Integer.valueOf(lowestIndex)}));
                        hashSet.add(hashMap.remove(num));
                    }
                }
                int index = highestIndex;
                // Opens files from the newest down. On the first failure, that file and all lower
                // ones still in the map are deleted; for example, with 5 and 6 and 5 failing, only
                // 6 stays queued.
                while (index >= lowestIndex) {
                    File file = (File) hashMap.get(Integer.valueOf(index));
                    try {
                        addExistingSegment(index, file);
                        hashMap.remove(Integer.valueOf(index));
                        index--;
                    } catch (IOException e2) {
                        logger.logError(String.format(Locale.US, decodeString(99, 62, 102), new Object[]{file.getCanonicalPath(), Integer.valueOf(index)}), e2);
                        hashSet.addAll(hashMap.values());
                        break;
                    }
                }
            }
            // A failed delete is only logged, so a leftover file can turn up again in a later
            // scan.
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                File file3 = (File) it.next();
                if (!file3.delete()) {
                    logger.log(String.format(Locale.US, decodeString(73, 26, 79), new Object[]{file3.getCanonicalPath()}));
                }
            }
            return;
        }
        throw new IOException(String.format(Locale.US, decodeString(161, 38, 11), new Object[]{storageConfig.getDirectory().getCanonicalPath()}));
    }

    /**
     * Returns -1 when the deque is empty, otherwise the number of the oldest segment.
     */
    public final synchronized int getFirstIndex() throws IOException {
        int index;
        if (this.closed) {
            throw new IOException(decodeString(0, 33, 60));
        } else if (this.segments.isEmpty()) {
            index = -1;
        } else {
            index = this.segments.getFirst().getIndex();
        }
        return index;
    }

    public final synchronized int getFirstSegmentSize() throws IOException {
        if (this.closed) {
            throw new IOException(decodeString(0, 33, 60));
        }
        return this.segments.isEmpty() ? 0 : this.segments.getFirst().getSize();
    }

    public final synchronized int getSegmentCount() throws IOException {
        if (this.closed) {
            throw new IOException(decodeString(0, 33, 60));
        }
        return this.segments.size();
    }

    /**
     * Adds up getSize over every segment in an int, so the result is whatever the segments report,
     * summed in order.
     */
    public final synchronized int getTotalSize() throws IOException {
        int i;
        if (this.closed) {
            throw new IOException(decodeString(0, 33, 60));
        }
        i = 0;
        for (FileSegment segment : this.segments) {
            i += segment.getSize();
        }
        return i;
    }

    /**
     * Searches the segments for an exact index match and passes the other arguments to that
     * segment; an unknown index gives a result with index -1 and a NOT_FOUND status.
     */
    public final synchronized ReadResult read(int index, int firstRecord, byte[] buffer, int offset, int[] lengths, int maxRecords) throws IOException {
        if (this.closed) {
            throw new IOException(decodeString(0, 33, 60));
        }
        for (FileSegment fileSegment : this.segments) {
            if (fileSegment.getIndex() == index) {
                return new ReadResult(index, fileSegment.read(firstRecord, buffer, offset, lengths, maxRecords));
            }
        }
        return new ReadResult(-1, new SegmentReadResult(ReadStatus.NOT_FOUND, -1, -1, 0));
    }

    /**
     * Deletes every segment, then creates a fresh one; because the deque is empty at that point,
     * numbering restarts at 0.
     */
    public final synchronized void clear() throws IOException {
        if (this.closed) {
            throw new IOException(decodeString(0, 33, 60));
        }
        for (FileSegment segment : this.segments) {
            segment.delete();
        }
        this.segments.clear();
        createSegment();
    }

    public final synchronized void append(byte[] bArr) throws IOException {
        if (this.closed) {
            throw new IOException(decodeString(0, 33, 60));
        }
        // If the tail refuses the record, a new segment is created and tried once; if that one
        // refuses as well, the record is rejected with an IOException.
        if (this.segments.isEmpty() || !this.segments.getLast().append(bArr)) {
            if (!createSegment().append(bArr)) {
                throw new IOException(decodeString(33, 40, 122));
            }
        }
    }

    public final synchronized boolean removeOldest() throws IOException {
        boolean removed;
        if (this.closed) {
            throw new IOException(decodeString(0, 33, 60));
        }
        // Removes the head only when at least two segments exist, so a tail for appends always
        // remains; with one segment this returns false.
        removed = this.segments.size() > 1;
        if (removed) {
            FileSegment fileSegment = this.segments.getFirst();
            this.segments.removeFirst();
            fileSegment.delete();
        }
        return removed;
    }

    @Override
    public final synchronized void close() throws IOException {
        // Repeated calls do nothing. Segments are closed but their files are kept, so a new queue
        // on the same directory reloads them.
        if (!this.closed) {
            this.closed = true;
            for (FileSegment segment : this.segments) {
                segment.close();
            }
        }
    }

    /**
     * Takes length bytes starting at offset and XORs each one with both key and 60.
     */
    public static String decodeString(int offset, int length, int key) {
        // The bytes are turned into a String with the platform default charset.
        byte[] copyOfRange = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < copyOfRange.length; i++) {
            copyOfRange[i] = (byte) ((copyOfRange[i] ^ key) ^ 60);
        }
        return new String(copyOfRange);
    }

    /**
     * Runs from the static initializer, so the table is filled before any constructor or error
     * path calls decodeString.
     */
    public static void initEncodedStrings() {
        encodedStrings = new byte[]{82, 101, 99, 111, 114, 100, 70, 105, 108, 101, 83, 101, 113, 117, 101, 110, 99, 101, 32, 97,
                108, 114, 101, 97, 100, 121, 32, 99, 108, 111, 115, 101, 100, 5, 41, 51, 42, 34, 102, 40, 41, 50, 102,
                39, 34, 34, 102, 52, 35, 37, 41, 52, 34, 102, 50, 41, 102, 40, 35, 49, 42, 63, 102, 39, 34, 34, 35, 34,
                102, 32, 47, 42, 35, 53, 18, 26, 31, 22, 23, 83, 7, 28, 83, 23, 22, 31, 22, 7, 22, 83, 21, 26, 31, 22,
                83, 84, 86, 0, 84, 28, 59, 51, 54, 63, 62, 122, 46, 53, 122, 54, 53, 59, 62, 122, 60, 51, 54, 63, 122,
                125, 127, 41, 125, 118, 122, 41, 49, 51, 42, 42, 51, 52, 61, 122, 59, 54, 54, 122, 42, 40, 63, 44, 51,
                53, 47, 41, 122, 60, 51, 54, 63, 41, 122, 47, 52, 46, 51, 54, 122, 127, 62, 113, 86, 94, 91, 82, 83, 23,
                67, 88, 23, 91, 94, 68, 67, 23, 81, 94, 91, 82, 83, 23, 94, 89, 23, 83, 94, 69, 82, 84, 67, 88, 69, 78,
                23, 16, 18, 68, 16, 15, 46, 47, 108, 34, 46, 47, 53, 40, 38, 52, 46, 52, 50, 97, 47, 32, 44, 36, 37, 97,
                39, 40, 45, 36, 97, 40, 47, 97, 45, 46, 38, 38, 40, 47, 38, 97, 37, 40, 51, 36, 34, 53, 46, 51, 56, 123,
                97, 100, 37, 109, 97, 44, 40, 47, 97, 40, 50, 97, 100, 37, 20, 47, 42, 47, 46, 54, 47, 97, 39, 40, 45,
                36, 97, 40, 47, 97, 45, 46, 38, 38, 40, 47, 38, 97, 37, 40, 51, 36, 34, 53, 46, 51, 56, 123, 97, 102,
                100, 50, 102};
    }
}
