/*
 * Handles the A03 callback of _8q by casting the HK to LV, so any other HK subtype throws
 * ClassCastException. It always sets Yb's A0M to true. Only when A0J is false does it store
 * Yb.A07's A0d() into Yb.A0A through set and call A0H. It then reports the LV to any listener
 * before calling Yb.A04.
 */
package com.facebook.ads.redexgen.X;

import java.util.Arrays;

public final class Yl extends _8q {
    public static byte[] A01;
    public final Yb A00;

    static {
        A01_2();
    }

    public Yl(Yb adController) {
        this.A00 = adController;
    }

    private final void A02(LV lv) {
        Yb.A0M(this.A00, true);
        if (!Yb.A0J(this.A00)) {
            Yb.A0A(this.A00).set(Yb.A07(this.A00).A0d());
            Yb.A0H(this.A00);
        }
        if (this.A00.getAudienceNetworkListener() != null) {
            this.A00.getAudienceNetworkListener().A3k(A00(0, 21, 91), lv);
        }
        // The result is not used.
        Yb.A04(this.A00);
    }

    // Decodes a string stored in A01.
    public static String A00(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(A01, offset, length + offset);
        for (int i = 0; i < copyOfRange.length; i++) {
            // Key 91 plus 127 is 218, which the byte cast wraps into adding 38.
            copyOfRange[i] = (byte) ((copyOfRange[i] - key) - 127);
        }
        return new String(copyOfRange);
    }

    public static void A01_2() {
        A01 = new byte[]{80, 67, 62, 63, 73, 35, 72, 78, 63, 76, 77, 78, 67, 78, 59, 70, 31, 80, 63, 72, 78};
    }

    @Override
    public final void A03(HK hk) {
        A02((LV) hk);
    }
}
