/*
 * Extends B8 with a KeyguardManager that it fetches from the context at construction. It hands out
 * four Aw providers, each built around this instance; Cg reads the manager through the static
 * accessor A01.
 */
package com.facebook.ads.redexgen.X;

import android.app.KeyguardManager;
import android.content.Context;

import java.util.Arrays;

public final class Cj extends B8 {
    public static byte[] A01;
    public final KeyguardManager A00;

    static {
        A03();
    }

    public Cj(Context context, AL config) {
        super(context, config);
        // getSystemService can return null, and Cg checks for that before using the manager.
        this.A00 = (KeyguardManager) context.getSystemService(A02(0, 8, 16));
    }

    public final Aw A0G() {
        return new Cf(this);
    }

    public final Aw A0I() {
        return new Ch(this);
    }

    public final Aw A0J() {
        return new Ci(this);
    }

    public final Aw A0H() {
        return new Cg(this);
    }

    // Decodes an obfuscated string stored in A01.
    public static String A02(int start, int length, int magicByte) {
        byte[] result = Arrays.copyOfRange(A01, start, start + length);
        for (int i = 0; i < result.length; i++) {
            // Subtracts magicByte plus 116 from each byte; the result wraps within the byte range.
            result[i] = (byte) ((result[i] - magicByte) - 116);
        }
        return new String(result);
    }

    public static void A03() {
        A01 = new byte[]{-17, -23, -3, -21, -7, -27, -10, -24};
    }

    public static KeyguardManager A01(Cj instance) {
        return instance.A00;
    }
}
