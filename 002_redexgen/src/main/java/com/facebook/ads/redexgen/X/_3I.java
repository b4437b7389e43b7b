/*
 * Forwards load, error, click, impression and view events for a _1k ad to the A07 listener of the
 * _3J controller. On a successful load it first stores the ad in the controller and clears its A0D
 * flag. Strings for logging come from the static byte table that is filled when the class loads.
 */
package com.facebook.ads.redexgen.X;

import android.view.View;

import com.facebook.ads.AdError;

import java.util.Arrays;

public final class _3I implements _20 {
    public static byte[] A01;
    public final _3J A00;

    static {
        A01();
    }

    public _3I(_3J adLoadController) {
        this.A00 = adLoadController;
    }

    // Decodes an obfuscated string from the byte table.
    public static String A00(int start, int length, int shift) {
        // Each byte of the slice A01[start, start + length) is reduced by shift plus 95. Only the
        // copy is changed, so A01 stays the same between calls.
        byte[] copyOfRange = Arrays.copyOfRange(A01, start, length + start);
        for (int index = 0; index < copyOfRange.length; index++) {
            copyOfRange[index] = (byte) (copyOfRange[index] - shift - 95);
        }
        return new String(copyOfRange);
    }

    public static void A01() {
        A01 = new byte[]{-45, -8, -3, -2, -4, -17, -21, -9, -86, -13, -9, -6, -4, -17, -3, -3, -13, -7, -8, -86, -16, -13, -4, -17, -18, 5, 4, -33, 4, 9, 10, 8, -5, -9, 3, -20, -1, -6, -5, 5, -41, -6, -30, 5, -3, -3, -1, 4, -3, -33, 3, 6, 8, -5, 9, 9, -1, 5, 4, -23, 27, -24, -22, -15, -21, 25};
    }

    @Override
    public final void A9O(_1k bannerAd, AdError adError) {
        // The AdError code and message are copied into a YU before they reach the listener.
        this.A00.A07.A0G(new YU(adError.getErrorCode(), adError.getErrorMessage()));
    }

    @Override
    public final void A9L(_1k bannerAd) {
        // The three table strings are logged before the listener's A0D is called and the
        // controller's A0E runs.
        Yi.A05(A00(25, 34, 55), A00(0, 25, 43), A00(59, 7, 89));
        this.A00.A07.A0D();
        this.A00.A0E();
    }

    @Override
    public final void A9K(_1k bannerAd) {
        _3J adLoadController = this.A00;
        // The ad is stored and A0D is cleared before _3J.A02 runs, so that step sees the loaded
        // ad. The listener is told last.
        adLoadController.A02 = bannerAd;
        adLoadController.A0D = false;
        _3J.A02(adLoadController);
        this.A00.A07.A0F(bannerAd);
    }

    @Override
    public final void A9M(_1k bannerAd) {
        this.A00.A07.A0B();
    }

    @Override
    public final void A9J(_1k bannerAd) {
        this.A00.A07.A0C();
    }

    @Override
    public final void A9N(_1k bannerAd, View view) {
        this.A00.A07.A0E(view);
    }
}
