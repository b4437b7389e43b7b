/*
 * Handles the A03 callback of _8u by casting the HK to Lx, so other HK subtypes throw
 * ClassCastException. When Yb has a listener, the Lx is passed to it with a decoded string, and
 * Yb.A04 is called in either case.
 */
package com.facebook.ads.redexgen.X;

import java.util.Arrays;

public final class Yn extends _8u {
    public static byte[] A01;
    public final Yb A00;

    static {
        A01_2();
    }

    public Yn(Yb adController) {
        this.A00 = adController;
    }

    private final void A02(Lx lx) {
        if (this.A00.getAudienceNetworkListener() != null) {
            this.A00.getAudienceNetworkListener().A3k(A00(0, 21, 101), lx);
        }
        // The result is not used.
        Yb.A04(this.A00);
    }

    // Decodes a string stored in A01.
    public static String A00(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(A01, offset, length + offset);
        for (int i = 0; i < copyOfRange.length; i++) {
            // Key 101 plus 124 is 225, which the byte cast wraps into adding 31 to each byte.
            copyOfRange[i] = (byte) ((copyOfRange[i] - key) - 124);
        }
        return new String(copyOfRange);
    }

    public static void A01_2() {
        A01 = new byte[]{87, 74, 69, 70, 80, 42, 79, 85, 70, 83, 84, 85, 74, 85, 66, 77, 38, 87, 70, 79, 85};
    }

    @Override
    public final void A03(HK hk) {
        A02((Lx) hk);
    }
}
