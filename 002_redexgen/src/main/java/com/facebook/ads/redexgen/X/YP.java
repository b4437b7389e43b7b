/*
 * Runnable that drains YR's shared list of YQ entries into one GK message. run copies and clears
 * the list while holding the list's own lock, then writes each entry as its three YQ fields joined
 * by ';' into a JSONArray. It adds A02 to the payload and hands the message to Fe's A04().A7h with
 * GJ.A1o. The body is skipped when ZH.A02 returns true, and any Throwable other than JSONException
 * goes to ZH.A00.
 */
package com.facebook.ads.redexgen.X;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class YP implements Runnable {
    public static byte[] A03;
    public final Fe A00;
    public final YR A01;
    public final String A02;

    static {
        A01();
    }

    public YP(YR yr, String str, Fe fe) {
        this.A01 = yr;
        this.A02 = str;
        this.A00 = fe;
    }

    // Decodes a string from the obfuscated byte table.
    public static String A00(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(A03, offset, offset + length);
        for (int i = 0; i < copyOfRange.length; i++) {
            copyOfRange[i] = (byte) (copyOfRange[i] ^ (key ^ 35));
        }
        return new String(copyOfRange);
    }

    public static void A01() {
        A03 = new byte[]{32, 55, 34, 61, 32, 38, 59, 60, 53, 24, 0, 30, 63, 40, 60, 56, 40, 62, 57, 18, 36, 41, 121, 120, 98, 101, 126, 99, 104};
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!ZH.A02(this)) {
            try {
                GK message = new GK(A00(9, 3, 117));
                JSONObject payload = new JSONObject();
                JSONArray entries = new JSONArray();
                payload.put(A00(22, 7, 50), entries);
                payload.put(A00(12, 10, 110), this.A02);
                ArrayList snapshot = null;
                // Take the pending entries and clear the shared list under its lock.
                synchronized (YR.A02(this.A01)) {
                    // Copy and clear happen under one lock, so an entry added at the same time
                    // lands in this batch or the next, never in both.
                    snapshot = new ArrayList(YR.A02(this.A01));
                    YR.A02(this.A01).clear();
                }
                // Iteration and string building use the copy, so the shared list is not held
                // locked while they run.
                Iterator it = snapshot.iterator();
                while (it.hasNext()) {
                    YQ entry = (YQ) it.next();
                    entries.put(A00(0, 0, 73) + YQ.A00(entry) + ';' + YQ.A01(entry) + ';' + YQ.A02(entry));
                }
                message.A05(payload);
                message.A03(1);
                this.A00.A04().A7h(A00(0, 9, 113), GJ.A1o, message);
            } catch (JSONException ignored) {
            } catch (Throwable throwable) {
                ZH.A00(throwable, this);
            }
        }
    }
}
