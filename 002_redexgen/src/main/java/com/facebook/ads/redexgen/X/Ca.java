/*
 * Records a file's last-modified time, length and a bit mask of its type at construction, so later
 * changes to the file do not alter the snapshot. Through BT it gives a size estimate, writes the
 * three values as a nested JSON object under a key the caller supplies, and compares itself with
 * another snapshot. The static initializer fills A04 before A01 derives the three JSON key names
 * from it.
 */
package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;

import java.io.File;
import java.util.Arrays;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Ca implements BT {
    public static byte[] A04;
    @Nullable
    public final File A03;
    public final long A01;
    public final long A02;
    public final int A00;

    static {
        A03();
    }

    public Ca(@Nullable File file) {
        this.A03 = file;
        // java.io.File reports 0 for the time and length of a missing file, so a null file and a
        // missing file give the same values here.
        this.A01 = file != null ? file.lastModified() : 0L;
        this.A02 = file != null ? file.length() : 0L;
        this.A00 = A00(file);
    }

    // Bit mask: 1 = regular file, 2 = directory, 4 = absolute path, 8 = hidden; 0 for a missing file.
    public static int A00(@Nullable File file) {
        int flags = 0;
        if (file != null && file.exists()) {
            if (file.isFile()) {
                flags = 1;
            }
            if (file.isDirectory()) {
                flags |= 2;
            }
            if (file.isAbsolute()) {
                flags |= 4;
            }
            if (file.isHidden()) {
                flags |= 8;
            }
        }
        // An existing hidden regular file at an absolute path gives 1 | 4 | 8 = 13.
        return flags;
    }

    @Override // com.facebook.ads.redexgen.X.BT
    public final int ACe() {
        // The sum of the byte lengths of the three key names in the default charset, plus a fixed
        // 4 + 16 for the values; it is the same for every file.
        return A01(6, 3, 79).getBytes().length + A01(0, 3, 74).getBytes().length + A01(3, 3, 111).getBytes().length + 4 + 16;
    }

    private final JSONObject A02(String name, JSONObject json) throws JSONException {
        JSONObject snapshotJson = new JSONObject();
        snapshotJson.put(A01(6, 3, 79), this.A00);
        snapshotJson.put(A01(0, 3, 74), this.A02);
        snapshotJson.put(A01(3, 3, 111), this.A01);
        // Writes into the caller's object and returns it; an existing entry under name is
        // replaced.
        json.put(name, snapshotJson);
        return json;
    }

    @Override // com.facebook.ads.redexgen.X.BT
    public final JSONObject ACu(Object key, JSONObject json) throws JSONException {
        // The key must be a String, otherwise the cast throws ClassCastException.
        return A02((String) key, json);
    }

    @Override // com.facebook.ads.redexgen.X.BT
    @SuppressLint({"BadMethodUse-java.io.File.getAbsolutePath"})
    public final boolean A7G(Object other) {
        Ca otherSnapshot = (Ca) other;
        // A snapshot with a null file never matches, not even another snapshot with a null file.
        if (this.A03 == null || otherSnapshot.A03 == null) {
            return false;
        }
        // A file that was touched or resized between the two snapshots compares unequal even
        // though its path is the same.
        if (this.A03.getAbsolutePath().equals(otherSnapshot.A03.getAbsolutePath()) && this.A00 == otherSnapshot.A00 && this.A02 == otherSnapshot.A02 && this.A01 == otherSnapshot.A01) {
            return true;
        }
        return false;
    }

    // Decodes an obfuscated string stored in A04.
    public static String A01(int start, int length, int magicByte) {
        // Each byte of the slice is XORed with magicByte and then 93; start + length must stay
        // within A04.
        byte[] result = Arrays.copyOfRange(A04, start, start + length);
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) ((result[i] ^ magicByte) ^ 93);
        }
        return new String(result);
    }

    public static void A03() {
        A04 = new byte[]{123, 114, 121, 94, 95, 70, 115, 102, 102};
    }
}
