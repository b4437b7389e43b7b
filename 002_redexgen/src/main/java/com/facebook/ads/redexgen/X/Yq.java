/*
 * Handles the A03 callback of _8s with an LW, where other HK subtypes throw ClassCastException.
 * While Yb.A0K is false it calls A0V on Yb.A08 and then Yb.A0O with true. It then reports the LW
 * with a decoded string to any listener and calls Yb.A04.
 */
package com.facebook.ads.redexgen.X;

import java.util.Arrays;

public final class Yq extends _8s {
    public static byte[] A01;
    public final Yb A00;

    static {
        A01_2();
    }

    public Yq(Yb adController) {
        this.A00 = adController;
    }

    private final void A02(LW lw) {
        if (!Yb.A0K(this.A00)) {
            Yb.A08(this.A00).A0V();
            Yb.A0O(this.A00, true);
        }
        if (this.A00.getAudienceNetworkListener() != null) {
            this.A00.getAudienceNetworkListener().A3k(A00(0, 21, 5), lw);
        }
        // The result is not used.
        Yb.A04(this.A00);
    }

    // Decodes a string stored in A01.
    public static String A00(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(A01, offset, length + offset);
        for (int i = 0; i < copyOfRange.length; i++) {
            // For key 5 the two XORs combine into one mask of 125.
            copyOfRange[i] = (byte) ((copyOfRange[i] ^ key) ^ 120);
        }
        return new String(copyOfRange);
    }

    public static void A01_2() {
        A01 = new byte[]{11, 20, 25, 24, 18, 52, 19, 9, 24, 15, 14, 9, 20, 9, 28, 17, 56, 11, 24, 19, 9};
    }

    @Override
    public final void A03(HK hk) {
        A02((LW) hk);
    }
}
