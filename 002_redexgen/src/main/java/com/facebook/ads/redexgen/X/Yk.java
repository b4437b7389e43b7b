/*
 * Reacts to the A03 callback of _2G for the Yb given to the constructor. Nothing happens when
 * Yb.A03(...).A07() is true. Otherwise A05 is called on that same object. Only if A09.A0P() is
 * non-empty does the handler build an extras map, pass it with A0P() to A0B.A7k, call A2Z, and
 * then notify any listener with a decoded string.
 */
package com.facebook.ads.redexgen.X;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Map;

public final class Yk extends _2G {
    public static byte[] A01;
    public final Yb A00;

    static {
        A01();
    }

    public Yk(Yb adController) {
        this.A00 = adController;
    }

    // Decodes a string stored in A01.
    public static String A00(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(A01, offset, length + offset);
        for (int i = 0; i < copyOfRange.length; i++) {
            // For key 83 the two XORs combine into one mask of 30 applied to every byte.
            copyOfRange[i] = (byte) ((copyOfRange[i] ^ key) ^ 77);
        }
        return new String(copyOfRange);
    }

    public static void A01() {
        A01 = new byte[]{125, 113, 115, 48, 120, Byte.MAX_VALUE, 125, 123, 124, 113, 113, 117, 48, Byte.MAX_VALUE, 122, 109, 48, 119, 112, 106, 123, 108, 109, 106, 119, 106, 119, Byte.MAX_VALUE, 114, 48, 119, 115, 110, 108, 123, 109, 109, 119, 113, 112, 48, 114, 113, 121, 121, 123, 122};
    }

    @Override
    public final void A03() {
        if (!Yb.A03(this.A00).A07()) {
            Yb.A03(this.A00).A05();
            if (!TextUtils.isEmpty(this.A00.A09.A0P())) {
                Map<String, String> extras = new SV().A03(Yb.A08(this.A00)).A02(Yb.A03(this.A00)).A04(this.A00.A09.A0R()).A05();
                this.A00.A0B.A7k(this.A00.A09.A0P(), extras);
                Yb.A02(this.A00).A0A().A2Z();
                if (this.A00.getAudienceNetworkListener() != null) {
                    this.A00.getAudienceNetworkListener().A3j(A00(0, 47, 83));
                }
            }
        }
    }
}
