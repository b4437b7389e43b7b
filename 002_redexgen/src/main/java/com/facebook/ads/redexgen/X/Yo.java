/*
 * Updates Yb's A0D on each LU callback from Yp, reading LU.A00() as milliseconds since the code
 * divides it by 1000 to get seconds. When Yb.A0f() holds, it sets a progress percentage over an
 * unskippable window. Once that reaches 100 it ends forced viewing and switches A0D to the
 * close-button style. When Yb.A0L holds, it shows a countdown or runs the completion steps at
 * zero. Last, it forwards the LU to Yb.A04 when that is non-null.
 */
package com.facebook.ads.redexgen.X;

import java.util.Arrays;

public final class Yo extends Yp {
    public static byte[] A01;
    public final Yb A00;

    static {
        A01_2();
    }

    public Yo(Yb adController) {
        this.A00 = adController;
    }

    private final void A02(LU lu) {
        int unskippableSeconds = this.A00.A09.A0L().A0D().A03();
        if (this.A00.A0f()) {
            float duration = Yb.A07(this.A00).getDuration();
            // The window is the smaller of the unskippable span in ms and the duration. For
            // example, 5 seconds against a 3000 duration gives 3000, so an LU of 1500 gives
            // progress 0.5 and 50 on A0D.
            float min = Math.min(unskippableSeconds * 1000.0f, duration);
            float progress = lu.A00() / min;
            if (this.A00.A0D != null) {
                this.A00.A0D.setProgress(100.0f * progress);
                // This block runs on every update whose progress is 1 or more, not only the first
                // one.
                if (progress >= 1.0f) {
                    this.A00.setForcedTimeViewIncomplete(false);
                    this.A00.A0W();
                    this.A00.A0D.setToolbarActionMode(this.A00.getCloseButtonStyle());
                }
            }
        }
        if (Yb.A0L(this.A00)) {
            // Elapsed time is cut to whole seconds: A02() of 10 and an LU of 3700 give 10 - 3 = 7.
            int remainingSeconds = Yb.A00(this.A00).A0D().A02() - ((int) (lu.A00() / 1000.0f));
            if (remainingSeconds > 0) {
                // Every occurrence of the decoded token in the A0O().A00() template is replaced by
                // the remaining count.
                String message = this.A00.A09.A0O().A00().replace(A00(0, 6, 16), String.valueOf(remainingSeconds));
                if (this.A00.A0D != null) {
                    this.A00.A0D.setToolbarActionMessage(message);
                }
            } else {
                if (this.A00.A0D != null) {
                    this.A00.A0D.setToolbarActionMessage(A00(0, 0, 79));
                }
                // At zero or below, the message is cleared, the listener (if any) is notified, Yb.A06
                // gets A05, and the A0P flag is set false.
                if (this.A00.getAudienceNetworkListener() != null) {
                    this.A00.getAudienceNetworkListener().A3j(A00(6, 36, 111));
                }
                Yb.A06(this.A00).A05();
                Yb.A0P(this.A00, false);
            }
        }
        // This call runs whether or not either branch above ran.
        if (Yb.A04(this.A00) != null) {
            Yb.A04(this.A00).A0e(lu);
        }
    }

    // Decodes a string stored in A01.
    public static String A00(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(A01, offset, length + offset);
        for (int i = 0; i < copyOfRange.length; i++) {
            copyOfRange[i] = (byte) ((copyOfRange[i] - key) - 44);
        }
        return new String(copyOfRange);
    }

    public static void A01_2() {
        A01 = new byte[]{-105, -81, -95, -97, -81, -103, -2, 10, 8, -55, 1, -4, -2, 0, -3, 10, 10, 6, -55, -4, -1, 14, -55, 4, 9, 15, 0, 13, 14, 15, 4, 15, 4, -4, 7, -55, 13, 0, 18, -4, 13, -1};
    }

    @Override
    public final void A03(HK hk) {
        A02((LU) hk);
    }
}
