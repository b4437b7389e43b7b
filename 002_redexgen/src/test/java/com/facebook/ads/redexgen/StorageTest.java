/*
 * Runs two storage layers on real SQLite and real files. An event store inserts records through a
 * callback, reads them back as JSON and deletes up to an id. A file queue appends byte records
 * into numbered segment files and rebuilds itself from its directory. The queue tests close and
 * reopen between steps, so they check only what survived on disk.
 */
package com.facebook.ads.redexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Pair;

import com.facebook.ads.redexgen.core.EventCallback;
import com.facebook.ads.redexgen.core.EventContext;
import com.facebook.ads.redexgen.core.EventRecord;
import com.facebook.ads.redexgen.core.FileQueueLogger;
import com.facebook.ads.redexgen.core.ReadResult;
import com.facebook.ads.redexgen.core.ReadStatus;
import com.facebook.ads.redexgen.core.SegmentFile;
import com.facebook.ads.redexgen.core.SegmentedFileQueue;
import com.facebook.ads.redexgen.core.SqlEventStore;
import com.facebook.ads.redexgen.core.StorageConfig;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// SqlEventStore and SegmentedFileQueue, on real SQLite and real files.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageTest {
    /**
     * Compares the String.valueOf form of each top-level value, so 3 and 3L both match 3 and a
     * nested object matches its JSON text. Keys are never compared, and an object with no keys
     * gives false.
     */
    static boolean hasValue(JSONObject o, Object value) {
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            if (String.valueOf(o.opt(it.next())).equals(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    private final List<String> ids = new ArrayList<>();
    private final EventCallback<String> callback = new EventCallback<String>() {
        @Override
        public void onSuccess(String id) {
            ids.add(id);
        }

        @Override
        public void onError(Exception error) {
            throw new AssertionError(error);
        }
    };

    @Test
    public void eventsAndPayloadsStoredReadAsJsonAndDeletedUpToAnId() throws Exception {
        EventContext context = new EventContext(RuntimeEnvironment.getApplication(), new EventContext.Config("cfg"), null);
        SqlEventStore store = new SqlEventStore(context);
        store.insertEvent(new EventRecord("impression", EventRecord.Priority.HIGH, new JSONObject().put("slot", 3),
                "s1", 1700000000000d, "u1", 1.5), callback);
        store.insertEvent(new EventRecord("click", EventRecord.Priority.LOW, new JSONObject(), "s2", 1700000000500d,
                "u2", 2.5), callback);

        JSONArray events = store.getEventsJson();
        assertEquals(2, events.length());
        JSONObject first = events.getJSONObject(0);
        assertTrue(hasValue(first, "impression") && hasValue(first, "s1") && hasValue(first, "u1")
                && hasValue(first, "cfg") && hasValue(first, ids.get(0)));
        // The time given as the double 1700000000000d must come back as the whole number, and the
        // payload object as its JSON text.
        assertTrue(hasValue(first, 1700000000000L) && hasValue(first, 1.5) && hasValue(first, "{\"slot\":3}"));
        // contains finds the event name click, while exists finds s2 but not click, so the two
        // search different fields.
        assertTrue(store.contains("click") && store.exists("s2") && !store.exists("click"));
        assertEquals(Integer.parseInt(ids.get(0)), store.getFirstId());
        assertEquals("1700000000000", store.getFirstPayloadJson().getString("s1"));

        // Asked for the second id, both sides hold two entries, so the batch covers every event up
        // to and including that id.
        Pair<JSONObject, JSONArray> batch = store.getEventAndPayload(Integer.parseInt(ids.get(1)));
        assertEquals(2, batch.first.length());
        assertEquals(2, batch.second.length());
        assertTrue(hasValue(batch.second.getJSONObject(1), "click"));

        assertEquals(1, store.deleteEvents(store.getFirstId()));
        assertFalse(store.exists("s1"));
        assertEquals(1, store.getEventsJson().length());
        assertEquals(0, store.deleteEvents(-1));
        store.clearAll();
        // Once cleared, reads give null rather than an empty array, and getFirstId falls back to
        // 0.
        assertNull(store.getEventsJson());
        assertEquals(0, store.getFirstId());
    }

    private static final FileQueueLogger LOGGER = new FileQueueLogger() {
        @Override
        public void log(String message) {
        }

        @Override
        public void logError(String message, Throwable error) {
        }
    };

    private static byte[] record(int size, int fill) {
        byte[] b = new byte[size];
        Arrays.fill(b, (byte) fill);
        return b;
    }

    @Test
    public void appendRollOverReadReopenRemoveOldestClear() throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "queue");
        dir.mkdirs();
        SegmentedFileQueue queue = new SegmentedFileQueue(new StorageConfig(dir), LOGGER);
        queue.append(record(100, 1));
        queue.append(record(SegmentFile.MAX_BYTES / 2, 2));
        queue.append(record(SegmentFile.MAX_BYTES / 2, 3));
        // Records of 100 bytes and half a segment fit in segment 0. The next half-segment doesn't
        // fit beside them, so segment 1 opens, giving two segments and three records.
        assertEquals(2, queue.getSegmentCount());
        assertEquals(3, queue.getTotalSize());
        queue.close();

        queue = new SegmentedFileQueue(new StorageConfig(dir), LOGGER);
        assertEquals(0, queue.getFirstIndex());
        assertEquals(2, queue.getFirstSegmentSize());
        byte[] buffer = new byte[SegmentFile.MAX_BYTES];
        int[] lengths = new int[4];
        // Reads segment 0 from record 0 into buffer at offset 0, at most 4 records, and writes
        // each record's length into lengths.
        ReadResult read = queue.read(0, 0, buffer, 0, lengths, 4);
        assertEquals(ReadStatus.OK, read.result.status);
        assertEquals(2, read.result.recordCount);
        assertEquals(SegmentFile.MAX_BYTES / 2, lengths[1]);
        // Records are packed back to back. The first fills bytes 0 to 99, so byte 100 starts the
        // second, which is filled with 2.
        assertEquals(2, buffer[100]);
        assertEquals(ReadStatus.BUFFER_TOO_SMALL, queue.read(0, 1, new byte[10], 0, lengths, 4).result.status);
        // Segment 1 holds a single record, so index 1 is already past its end.
        assertEquals(ReadStatus.END_OF_SEGMENT, queue.read(1, 1, buffer, 0, lengths, 4).result.status);

        assertTrue(queue.removeOldest());
        // The second call fails with one segment left, so the newest segment is kept.
        assertFalse(queue.removeOldest());
        assertEquals(ReadStatus.NOT_FOUND, queue.read(0, 0, buffer, 0, lengths, 4).result.status);
        assertEquals(1, queue.getFirstIndex());
        try {
            // A record of exactly MAX_BYTES fails, so the room for one record is less than a whole
            // segment.
            queue.append(record(SegmentFile.MAX_BYTES, 4));
            throw new AssertionError("a record larger than a segment must fail");
        } catch (IOException expected) {
        }
        queue.clear();
        assertEquals(0, queue.getFirstIndex());
        assertEquals(0, queue.getTotalSize());
        queue.close();
        try {
            queue.getSegmentCount();
            throw new AssertionError("closed");
        } catch (IOException expected) {
        }
    }

    @Test
    public void damagedSegmentIsDroppedWithAllOlderOnes() throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "damaged");
        dir.mkdirs();
        SegmentedFileQueue queue = new SegmentedFileQueue(new StorageConfig(dir), LOGGER);
        for (int i = 0; i < 4; i++) {
            // Four records give four segments, so each half-segment record takes a segment of its
            // own and record i sits in segment i.
            queue.append(record(SegmentFile.MAX_BYTES / 2, i));
        }
        assertEquals(4, queue.getSegmentCount());
        queue.close();
        // flip a data byte of segment 1 and add a stray file
        try (RandomAccessFile f = new RandomAccessFile(new File(dir, "1"), "rw")) {
            // The byte is changed while the queue is closed, so only the scan at construction can
            // notice it.
            f.seek(20);
            f.write(99);
        }
        new File(dir, "notes.txt").createNewFile();

        queue = new SegmentedFileQueue(new StorageConfig(dir), LOGGER);
        // The damaged segment 1 is dropped along with the older segment 0, so the queue starts at
        // 2 with segments 2 and 3.
        assertEquals(2, queue.getFirstIndex());
        assertEquals(2, queue.getSegmentCount());
        // Dropped segments and the stray notes.txt are deleted from disk, not just skipped, so
        // only 2 and 3 remain.
        assertEquals(Arrays.asList("2", "3"), sorted(dir.list()));
        queue.close();

        // a truncated record is damage too; with every file damaged a fresh segment 0 is made
        try (RandomAccessFile f = new RandomAccessFile(new File(dir, "3"), "rw")) {
            f.setLength(f.length() - 1);
        }
        new File(dir, "2").delete();
        queue = new SegmentedFileQueue(new StorageConfig(dir), LOGGER);
        assertEquals(0, queue.getFirstIndex());
        assertEquals(0, queue.getTotalSize());
        queue.close();
        try {
            new SegmentedFileQueue(new StorageConfig(new File(dir, "missing")), LOGGER);
            throw new AssertionError("a directory that can't be listed must fail");
        } catch (IOException expected) {
        }
    }

    /**
     * Sorted because File.list returns names in no guaranteed order.
     */
    private static List<String> sorted(String[] names) {
        List<String> list = new ArrayList<>(Arrays.asList(names));
        java.util.Collections.sort(list);
        return list;
    }
}
