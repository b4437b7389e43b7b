/*
 * Turns rows from an EventDatabase into JSON for the EventStore interface, and passes inserts,
 * lookups and deletes through to that database. The read methods each open a cursor, convert its
 * rows to JSONObject or JSONArray values through the private row readers, and close the cursor in
 * a finally block. Every JSON key and the debug log message come from decodeString, which slices
 * and shifts the shared stringBytes table that the static initializer fills.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Pair;

import com.facebook.ads.internal.api.BuildConfigApi;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Event store backed by an EventDatabase.
public final class SqlEventStore implements EventStore {
  public static final String TAG = SqlEventStore.class.getSimpleName();
  /**
   * Shared encoded byte table; decodeString copies ranges out of it and never changes it.
   */
  public static byte[] stringBytes;
  static {
    // Runs when the class is initialized, so the table exists before any decodeString call,
    // including the ones made in instance methods.
    initStringBytes();
  }


  /**
   * Supplies the config session id that is added to every event object, next to the row's own
   * session column.
   */
  public final EventContext context;
  public final EventDatabase database;
  /**
   * Builds one JSONObject per row, finding columns by EventColumns positions. A malformed payload
   * text throws JSONException up to the caller.
   */
  private JSONArray readEventsJson(
      final Cursor cursor) throws JSONException {
    final JSONArray eventsJsonArray = new JSONArray();

    JSONObject payload = null;
    JSONObject event = null;
    String payloadJson = null;
    // Rewinds to before the first row, so every row is read no matter where the cursor was left.
    cursor.moveToPosition(-1);
    while (cursor.moveToNext()) {
      event = new JSONObject();
      event.put(
          decodeString(88, 2, 87),
          cursor.getString(EventColumns.eventType.columnNumber));
      event.put(
          decodeString(30, 8, 112),
          cursor.getString(EventColumns.sessionId.columnNumber));
      event.put(
          decodeString(15, 4, 31),
          cursor.getString(EventColumns.key.columnNumber));
      event.put(
          decodeString(90, 4, 108),
          JsonNumbers.encode(
              cursor.getDouble(
                  EventColumns.timestampMs.columnNumber)));
      event.put(
          decodeString(38, 12, 103),
          JsonNumbers.encode(
              cursor.getDouble(
                  EventColumns.clientTime.columnNumber)));
      event.put(
          decodeString(5, 10, 7),
          cursor.getString(EventColumns.uuid.columnNumber));
      payloadJson =
          cursor.getString(EventColumns.payloadJson.columnNumber);
      // A null payload column becomes an empty object, so the payload key is present on every
      // event.
      if (payloadJson != null) {
        payload = new JSONObject(payloadJson);
      } else {
        payload = new JSONObject();
      }
      event.put(decodeString(26, 4, 91), payload);
      event.put(
          decodeString(19, 7, 77),
          cursor.getString(EventColumns.id.columnNumber));
      event.put(
          decodeString(0, 5, 91), context.getConfig().getSessionId());
      eventsJsonArray.put(event);
    }
    return eventsJsonArray;
  }

  /**
   * Uses the same keys as readEventsJson but reads fixed positions 0, 2 and 4 to 9, skipping
   * columns 1 and 3.
   */
  private JSONArray readPayloadsJson(
      final Cursor cursor) throws JSONException {
    final JSONArray eventsJsonArray = new JSONArray();

    JSONObject payload = null;
    JSONObject event = null;
    String payloadJson = null;
    // The rewind matters here because in getEventAndPayload, cursorToJsonObject has already moved
    // this cursor past its last row.
    cursor.moveToPosition(-1);
    // Columns are read by fixed position.
    while (cursor.moveToNext()) {
      event = new JSONObject();
      event.put(
          decodeString(88, 2, 87),
          cursor.getString(2));
      event.put(
          decodeString(30, 8, 112),
          cursor.getString(0));
      event.put(
          decodeString(15, 4, 31),
          cursor.getString(4));
      event.put(
          decodeString(90, 4, 108),
          JsonNumbers.encode(
              cursor.getDouble(5)));
      event.put(
          decodeString(38, 12, 103),
          JsonNumbers.encode(
              cursor.getDouble(6)));
      event.put(
          decodeString(5, 10, 7),
          cursor.getString(7));
      payloadJson =
          cursor.getString(8);
      if (payloadJson != null) {
        payload = new JSONObject(payloadJson);
      } else {
        payload = new JSONObject();
      }
      event.put(decodeString(26, 4, 91), payload);
      event.put(
          decodeString(19, 7, 77),
          cursor.getString(9));
      event.put(
          decodeString(0, 5, 91), context.getConfig().getSessionId());
      eventsJsonArray.put(event);
    }
    return eventsJsonArray;
  }

  /**
   * Reads from the cursor's current position without rewinding. Each row adds a key/value pair,
   * and a repeated key keeps the value from the later row because JSONObject.put replaces it.
   */
  public static JSONObject cursorToJsonObject(
      final Cursor cursor) throws JSONException {
    final JSONObject result = new JSONObject();
    while (cursor.moveToNext()) {
      result.put(
          cursor.getString(PayloadColumns.key.columnNumber),
          cursor.getString(PayloadColumns.value.columnNumber));
    }
    return result;
  }
  public SqlEventStore(final EventContext context) {
    this.context = context;
    // Each store creates its own EventDatabase from the same context.
    database = new EventDatabase(context);
  }
  @Override
  public final void clearAll() {
    database.clear();
  }
  @Override
  public final boolean contains(final String key) {
    return database.containsKey(key);
  }
  @Override
  @Nullable
  public final JSONArray getEventsJson() {
    JSONArray eventsJsonArray = null;
    Cursor cursor = null;
    try {
      cursor = database.queryEvents();
      // With zero rows the method returns null, not an empty array, and a JSONException also gives
      // null.
      if (cursor.getCount() > 0) {
        eventsJsonArray = readEventsJson(cursor);
      }
    } catch (JSONException e) {
      return null;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return eventsJsonArray;
  }
  @Override
  @Nullable
  public final JSONObject getFirstPayloadJson() {
    JSONObject payloadJson = null;
    Cursor cursor = null;
    try {
      cursor = database.queryFirstPayload();
      if (cursor.getCount() > 0) {
        payloadJson = cursorToJsonObject(cursor);
      }
    } catch (JSONException e) {
      return null;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return payloadJson;
  }
  @Override
  public final int getFirstId() {
    Cursor cursor = null;
    int firstId = 0;
    try {
      cursor = database.queryFirstId();
      // Returns 0 when the query yields no row.
      if (cursor.moveToFirst()) {
        firstId = cursor.getInt(0);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return firstId;
  }
  @Override
  @Nullable
  public final String getValue(final String key) {
    String value = null;
    Cursor cursor = database.queryValue(key);
    if (cursor != null) {
      // Walks every row and keeps the string from the last one, taking the column index by the
      // EventColumns.key name. The result is null if the cursor is null or has no rows.
      while (cursor.moveToNext()) {
        if (cursor.getCount() > 0) {
          value =
              cursor.getString(
                  cursor.getColumnIndex(EventColumns.key.columnName));
        }
      }
      cursor.close();
    }
    return value;
  }
  @Override
  public final Pair<JSONObject, JSONArray> getEventAndPayload(final int id) {
    JSONObject eventJson = null;
    JSONArray payloads = null;
    Pair<JSONObject, JSONArray> result;
    Cursor cursor = null;
    try {
      cursor = database.queryEventAndPayload(id);
      // With no rows both halves stay null. On a JSONException the method also returns a pair of
      // nulls, so the pair itself is never null.
      if (cursor.getCount() > 0) {
        eventJson = cursorToJsonObject(cursor);
        payloads = readPayloadsJson(cursor);
      }
      result = new Pair<>(eventJson, payloads);
    } catch (JSONException e) {
      result = new Pair<>(null, null);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return result;
  }
  @Override
  public final boolean exists(final String key) {
    return database.keyExists(key);
  }
  @Override
  public final void insertEvent(
      final EventRecord eventRecord, final EventCallback<String> callback) {
    // The record's data is stored as its toString text, and the callback is passed on unchanged.
    database.insert(
        eventRecord.getName(),
        eventRecord.getPriority().value,
        eventRecord.getData().toString(),
        eventRecord.getSessionId(),
        eventRecord.getTimestamp(),
        eventRecord.getUuid(),
        eventRecord.getClientTime(),
        callback);
  }
  @SuppressLint("CatchGeneralException")
  @Override
  public final int deleteEvents(final int ceilingId) {
    int eventsDeleted = 0;
    // A negative ceilingId skips the delete. A failed delete is logged only in debug builds and
    // the method then returns 0.
    if (ceilingId > -1) {
      try {
        eventsDeleted = database.deleteEvent(ceilingId);
      } catch (Exception ex) {
        if (BuildConfigApi.isDebug()) {
          Log.e(TAG, decodeString(50, 38, 47), ex);
        }
      }
    }
    // Trimming and closing the database happen on every call, even when nothing was deleted or the
    // delete threw.
    database.trimEvents();
    database.closeDatabase();
    return eventsDeleted;
  }
  /**
   * Copies size bytes from start and subtracts key + 30 from each, wrapping into byte range. For
   * example, decodeString(88, 2, 87) takes indices 88 and 89 and lowers each by 117. The String
   * constructor uses the platform default charset.
   */
  public static String decodeString(final int start, final int size, final int key) {
    final byte[] bytes = Arrays.copyOfRange(stringBytes, start, start + size);
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte) (bytes[i] - key - 30);
    }
    return new String(bytes);
  }

  public static void initStringBytes() {
    stringBytes = new byte[]{
        -38, -35, -17, -30, -35, -104, -118, -104, -104, -114, -108, -109,
        -124, -114, -119, -79, -74, -83, -94, -52, -33, -33, -48, -40, -37,
        -33, -35, -38, -19, -38, 2, -3, -7, -13, -4, -19, -9, -14, -8, -22, -8,
        -8, -18, -12, -13, -28, -7, -18, -14, -22, -112, -82, -69, 116, -63,
        109, -79, -78, -71, -78, -63, -78, 109, -82, -63, -63, -78, -70, -67,
        -63, -64, 109, -78, -59, -80, -78, -78, -79, -78, -79, 109, -78, -61,
        -78, -69, -63, -64, 123, -34, -39, -2, -13, -9, -17
    };
  }
}
