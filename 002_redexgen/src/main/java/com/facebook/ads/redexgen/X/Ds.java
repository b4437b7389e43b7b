/*
 * Builds one boolean signal from a sticky broadcast and wraps it through the shared Dt object.
 * When a matching intent with extras exists, a boolean extra goes to A0F; otherwise A07 builds a
 * fallback from EG.A06.
 */
package com.facebook.ads.redexgen.X;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.Arrays;

public final class Ds implements Aw {
    public static byte[] A01;
    public final Dt A00;

    static {
        A01();
    }

    public Ds(Dt dt) {
        A00 = dt;
    }

    @Override
    public final E2 A4p() {
        E2 signal;
        Bundle extras;
        // Sticky broadcast lookup: no receiver is actually registered.
        Intent intent = Dt.A01(A00).registerReceiver(null, new IntentFilter(A00(9, 37, 65)));
        // A null result means no sticky broadcast currently matches the filter, which leads to the
        // fallback.
        if (intent != null) {
            extras = intent.getExtras();
        } else {
            extras = null;
        }

        if (extras != null) {
            // Bundle.getBoolean yields false when the key is absent, so extras without that key
            // still give a signal, not the fallback.
            signal = A00.A0F(extras.getBoolean(A00(0, 9, 16)));
        } else {
            signal = A00.A07(EG.A06);
        }

        return signal;
    }

    // Decodes a string from the packed byte table.
    public static String A00(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(A01, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = (byte) (bytes[index] - key - 69);
        }
        return new String(bytes);
    }

    public static void A01() {
        // Holds 46 bytes, and the two ranges read in A4p, offsets 0 to 8 and 9 to 45, cover it
        // exactly.
        A01 = new byte[]{-72, -60, -61, -61, -70, -72, -55, -70, -71, -25, -12, -22, -8, -11, -17, -22, -76, -18, -25,
                -8, -22, -3, -25, -8, -21, -76, -5, -7, -24, -76, -25, -23, -6, -17, -11, -12, -76, -37, -39, -56, -27,
                -39, -38, -57, -38, -53};
    }
}
