/*
 * Backs the event store with two SQLite tables at schema version 1. insert writes a session's
 * payload row and the event in one transaction, and the queries return open cursors that callers
 * must close. deleteEvent removes events up to an id; trimEvents then drops payload rows left
 * without events.
 */
package com.facebook.ads.redexgen.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Events (type = priority, key = event name), and one payload row per session (key = session id,
 * value = the time of the session's first event). Columns follow EventColumns and PayloadColumns.
 */
public final class EventDatabase extends SQLiteOpenHelper {
    private static final String EVENTS = "events";
    private static final String PAYLOADS = "payloads";
    // payloads first, then events: the layout SqlEventStore reads by position.
    private static final String JOINED = "SELECT * FROM " + PAYLOADS + " JOIN " + EVENTS
            + " ON " + PAYLOADS + ".key = " + EVENTS + ".session_id";

    public EventDatabase(Context context) {
        // Version 1 with an empty onUpgrade: raising the version later runs no migration until
        // onUpgrade is written.
        super(context, "ad_events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // key is the primary key, which lets insert's CONFLICT_IGNORE keep the first row for each
        // session.
        db.execSQL("CREATE TABLE " + PAYLOADS + " (key TEXT PRIMARY KEY, value TEXT)");
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, so ids only grow and
        // can serve as ceilings.
        db.execSQL("CREATE TABLE " + EVENTS + " (type TEXT, session_id TEXT, key TEXT, time REAL,"
                + " client_time REAL, uuid TEXT, data TEXT, id INTEGER PRIMARY KEY AUTOINCREMENT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void clear() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(EVENTS, null, null);
        db.delete(PAYLOADS, null, null);
    }

    /**
     * Matches events by name in the key column; keyExists below matches payload rows by session
     * id.
     */
    public boolean containsKey(String key) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), EVENTS, "key = ?", new String[]{key}) > 0;
    }

    public boolean keyExists(String key) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), PAYLOADS, "key = ?", new String[]{key}) > 0;
    }

    public Cursor queryEvents() {
        return getReadableDatabase().rawQuery("SELECT * FROM " + EVENTS + " ORDER BY id", null);
    }

    /**
     * The payload of the oldest event's session, or an empty cursor when there are no events.
     */
    public Cursor queryFirstPayload() {
        return getReadableDatabase().rawQuery("SELECT * FROM " + PAYLOADS + " WHERE key = (SELECT session_id FROM "
                + EVENTS + " ORDER BY id LIMIT 1)", null);
    }

    public Cursor queryFirstId() {
        return getReadableDatabase().rawQuery("SELECT id FROM " + EVENTS + " ORDER BY id LIMIT 1", null);
    }

    public Cursor queryValue(String key) {
        return getReadableDatabase().rawQuery("SELECT * FROM " + EVENTS + " WHERE key = ? ORDER BY id", new String[]{key});
    }

    // The events up to id, each with its session's payload row.
    public Cursor queryEventAndPayload(int id) {
        // The id is bound as text, but the id column's integer affinity makes SQLite compare
        // numerically, so 10 counts as above 9.
        return getReadableDatabase().rawQuery(JOINED + " WHERE " + EVENTS + ".id <= ? ORDER BY " + EVENTS + ".id",
                new String[]{String.valueOf(id)});
    }

    public void insert(String name, int priority, String data, String sessionId, double timestamp, String uuid,
                       double clientTime, EventCallback<String> callback) {
        long id;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues payload = new ContentValues();
            payload.put(PayloadColumns.key.columnName, sessionId);
            // Only stored when the session has no row yet: events at 1000 and then 2000 keep 1000.
            payload.put(PayloadColumns.value.columnName, String.valueOf(JsonNumbers.encode(timestamp)));
            db.insertWithOnConflict(PAYLOADS, null, payload, SQLiteDatabase.CONFLICT_IGNORE);
            ContentValues event = new ContentValues();
            // The type column has TEXT affinity, so the priority int is stored as text.
            event.put(EventColumns.eventType.columnName, priority);
            event.put(EventColumns.sessionId.columnName, sessionId);
            event.put(EventColumns.key.columnName, name);
            event.put(EventColumns.timestampMs.columnName, timestamp);
            event.put(EventColumns.clientTime.columnName, clientTime);
            event.put(EventColumns.uuid.columnName, uuid);
            event.put(EventColumns.payloadJson.columnName, data);
            id = db.insertOrThrow(EVENTS, null, event);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Without setTransactionSuccessful, endTransaction rolls back the payload row as well;
            // other exceptions also roll back but skip the callback.
            callback.onError(e);
            return;
        } finally {
            db.endTransaction();
        }
        // Reached only after a commit; the id is the new row's, as a string.
        callback.onSuccess(String.valueOf(id));
    }

    public int deleteEvent(int ceilingId) {
        return getWritableDatabase().delete(EVENTS, "id <= ?", new String[]{String.valueOf(ceilingId)});
    }

    // Drops the payloads of sessions that have no event left.
    public void trimEvents() {
        getWritableDatabase().delete(PAYLOADS, "key NOT IN (SELECT session_id FROM " + EVENTS + ")", null);
    }

    public void closeDatabase() {
        // SQLiteOpenHelper reopens the database on the next getReadableDatabase or
        // getWritableDatabase call.
        close();
    }
}
