/*
 * Turns one ad event into a flat JSON record and sends it through the context's ErrorLogger as a
 * category-1 message with code 3202. The attribute map is nested as a JSON string rather than as
 * an object. A JSONException while building the record is logged to logcat under TAG, and the
 * event is dropped.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventLogger implements EventSink {
    public static final String TAG;

    public final EventContext sdkContext;

    public EventLogger(EventContext eventContext) {
        this.sdkContext = eventContext;
    }

    @Override
    public final void logEvent(String eventType, String target, Map<String, String> attributes,
                               @Nullable String productId, @Nullable String source,
                               @Nullable String reason, @Nullable String extra) {
        JSONObject json = new JSONObject();
        try {
            // The keys come from the string table. org.json removes a key when put is given null,
            // so an absent optional argument leaves no field at all.
            json.put(decodeString(9, 1, 15), eventType);
            json.put(decodeString(51, 1, 79), target);
            JSONObject attrJson = new JSONObject();
            // attributes must not be null: iterating a null map throws NullPointerException, which
            // the JSONException catch below does not handle.
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                attrJson.put(entry.getKey(), entry.getValue());
            }
            json.put(decodeString(7, 2, 25), attrJson.toString());
            json.put(decodeString(0, 3, 127), productId);
            json.put(decodeString(67, 2, 45), source);
            json.put(decodeString(46, 3, 7), reason);
            json.put(decodeString(49, 2, 35), extra);
            // This field always holds the same constant string from the table, whatever the
            // arguments are.
            json.put(decodeString(45, 1, 106), decodeString(3, 4, 19));
            LogMessage message = new LogMessage(json.toString());
            message.setCategory(1);
            ErrorLogger errorLogger = sdkContext.getErrorLogger();
            // The report tag comes from table bytes 52–66, and the category set just above travels
            // with the message.
            errorLogger.report(decodeString(52, 15, 74), 3202, message);
        } catch (JSONException error) {
            Log.e(TAG, decodeString(10, 35, 19), error);
        }
    }

    // Decodes an entry of the obfuscated string table.
    public static String decodeString(int offset, int length, int key) {
        // Subtracts key plus 123 from each byte of the slice, with byte overflow wrapping, and
        // builds the String in the default charset.
        byte[] out = Arrays.copyOfRange(stringTable, offset, offset + length);
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte)(out[i] - key - 123);
        }
        return new String(out);
    }

    public static byte[] stringTable;

    public static void initStringTable() {
        stringTable = new byte[]{92, 99, 94, -40, -17, 4, -17, 3, -3, -10, -45, 6, -15, -13, -2, 2, -9, -3, -4, -82, -16, 3, -9, -6, -14, -9, -4, -11, -82, -44, -49, -36, -82, -6, -3, -11, -11, -9, -4, -11, -82, -40, -31, -35, -36, 72, -25, -11, -10, 3, 18, 57, 39, 41, 36, 41, 38, 57, 38, 36, 49, 52, 44, 44, 46, 51, 44, 13, 21};
    }

    static {
        initStringTable();
        TAG = EventLogger.class.getSimpleName();
    }
}
