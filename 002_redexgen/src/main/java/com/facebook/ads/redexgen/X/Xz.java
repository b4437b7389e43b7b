/*
 * Handles the two outcomes of a callback for a YA instance, using the _1p and boolean fixed at
 * construction. A8k tears down and clears the YA's current A0W, reports a CACHE_FAILURE_ERROR
 * through the YA's A0G chain, and passes the same error to A0K when A0K is present. A8r installs
 * the pending _1p as A0W, then notifies A0F and A0K depending on the flag and on the YA's state.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.internal.protocol.AdErrorType;

import java.util.Arrays;

public final class Xz implements _1h {
    public static byte[] A03;
    public final YA A01;
    public final _1p A00;
    public final boolean A02;

    static {
        A01();
    }

    public Xz(YA owner, _1p pendingAd, boolean simultaneousCallback) {
        this.A01 = owner;
        this.A00 = pendingAd;
        this.A02 = simultaneousCallback;
    }

    // Decodes a string from the obfuscated byte table.
    public static String A00(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(A03, offset, offset + length);
        for (int i = 0; i < copyOfRange.length; i++) {
            copyOfRange[i] = (byte) ((copyOfRange[i] ^ key) ^ 49);
        }
        return new String(copyOfRange);
    }

    public static void A01() {
        A03 = new byte[]{27, 60, 52, 49, 56, 57, 125, 41, 50, 125, 57, 50, 42, 51, 49, 50, 60, 57, 125, 60, 125, 48, 56, 57, 52, 60, 115};
    }

    @Override
    public final void A8k() {
        if (this.A01.A0W != null) {
            this.A01.A0W.A0U();
            // A0W is nulled right after A0U, so nothing later in this method sees the torn-down
            // object.
            this.A01.A0W = null;
        }
        AdErrorType type = AdErrorType.CACHE_FAILURE_ERROR;
        String errorMessage = A00(0, 27, 108);
        YA.A0G(this.A01).A0A().A2c(aM.A01(YA.A04(this.A01)), type.getErrorCode(), errorMessage);
        if (YA.A0K(this.A01) != null) {
            YA.A0K(this.A01).A98(YU.A02(type, errorMessage));
        }
    }

    @Override
    public final void A8r() {
        // Assigned before any notification, so code reached from the calls below already sees the
        // new A0W.
        this.A01.A0W = this.A00;
        if (this.A02 && YA.A0F(this.A01) != null) {
            YA.A0F(this.A01).A0B();
        }
        if (YA.A0K(this.A01) != null) {
            // A9m fires only when A0H equals Xv.A04 and A0s is false. A8Q still depends only on
            // the flag.
            if (YA.A0H(this.A01).equals(Xv.A04)) {
                if (!YA.A0s(this.A01)) {
                    YA.A0K(this.A01).A9m();
                }
            }
            if (this.A02) {
                YA.A0K(this.A01).A8Q();
            }
        }
    }
}
