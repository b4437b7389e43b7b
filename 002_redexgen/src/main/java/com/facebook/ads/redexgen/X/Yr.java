/*
 * Handles the A03 callback of _92 with an MA. It first reports the MA to any listener and calls
 * Yb.A04. Unless Yb.A0J is true, it then calls A0U and A0R on Yb.A07 and A0N with true. It ends by
 * calling finish(2) on Yb.A01 when that is non-null.
 */
package com.facebook.ads.redexgen.X;

import java.util.Arrays;

public final class Yr extends _92 {
    public static byte[] A01;
    public final Yb A00;

    static {
        A01_2();
    }

    public Yr(Yb adController) {
        this.A00 = adController;
    }

    private final void A02(MA ma) {
        if (this.A00.getAudienceNetworkListener() != null) {
            this.A00.getAudienceNetworkListener().A3k(A00(0, 21, 117), ma);
        }
        // The result is not used.
        Yb.A04(this.A00);
        if (!Yb.A0J(this.A00)) {
            Yb.A07(this.A00).A0U();
            Yb.A07(this.A00).A0R();
            Yb.A0N(this.A00, true);
        }
        if (Yb.A01(this.A00) != null) {
            Yb.A01(this.A00).finish(2);
        }
    }

    // Decodes a string stored in A01.
    public static String A00(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(A01, offset, length + offset);
        for (int i = 0; i < copyOfRange.length; i++) {
            // For key 117 the two XORs combine into one mask of 103.
            copyOfRange[i] = (byte) ((copyOfRange[i] ^ key) ^ 18);
        }
        return new String(copyOfRange);
    }

    public static void A01_2() {
        A01 = new byte[]{17, 14, 3, 2, 8, 46, 9, 19, 2, 21, 20, 19, 14, 19, 6, 11, 34, 17, 2, 9, 19};
    }

    @Override
    public final void A03(HK hk) {
        A02((MA) hk);
    }
}
