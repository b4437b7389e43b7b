/*
 * Listens for the results of a _1p load that _3Q.A0P started, and shares the timeout runnable and
 * start time with it. Load and error results for the current ad cancel that runnable. Flag A02
 * makes sure the Gi.A04 tracking URLs fire at most once across the load and error paths. Flags A01
 * and A00 do the same for the Gi.A03 and Gi.A02 URLs.
 */
package com.facebook.ads.redexgen.X;

import java.util.Arrays;
import java.util.Map;

public final class _3P implements _2C {
    public static byte[] A07;
    public final Runnable A06;
    public final _3Q A04;
    public final Ge A05;
    public final long A03;
    public boolean A02;
    public boolean A01;
    public boolean A00;

    static {
        A01();
    }

    public _3P(_3Q adLoader, Runnable runnable, long startTime, Ge adRequestConfig) {
        this.A04 = adLoader;
        this.A06 = runnable;
        this.A03 = startTime;
        this.A05 = adRequestConfig;
        this.A02 = false;
        this.A01 = false;
        this.A00 = false;
    }

    // Decodes an obfuscated string from the byte table.
    public static String A00(int start, int length, int shift) {
        byte[] copyOfRange = Arrays.copyOfRange(A07, start, length + start);
        for (int index = 0; index < copyOfRange.length; index++) {
            // Each byte in the slice is reduced by shift plus 37, and A07 is left as it is.
            copyOfRange[index] = (byte) (copyOfRange[index] - shift - 37);
        }
        return new String(copyOfRange);
    }

    public static void A01() {
        A07 = new byte[]{-39, -26, -26, -29, -26, -3, 3, -9};
    }

    @Override
    public final void A9w(_1p rewardedAd, YU adErrorInfo) {
        // Errors for an ad other than the loader's A01 are ignored.
        if (rewardedAd != this.A04.A01) {
            return;
        }
        this.A04.A08().removeCallbacks(this.A06);
        this.A04.A0G(rewardedAd);
        // A02 is also set by A9t, so a failure after a load already reported sends no second
        // Gi.A04 request.
        if (!this.A02) {
            this.A02 = true;
            Map<String, String> params = _3Q.A05(this.A04, this.A03);
            // The error code and A05 from the YU are sent along with the elapsed time.
            params.put(A00(0, 5, 79), String.valueOf(adErrorInfo.A04().getErrorCode()));
            params.put(A00(5, 3, 107), String.valueOf(adErrorInfo.A05()));
            _3Q.A07(this.A04, this.A05.A04(Gi.A04), params);
        }
        // A0F runs on every non-stale error, even when tracking was already sent.
        this.A04.A0F();
    }

    @Override
    public final void A9u(_1p rewardedAd) {
        if (!this.A01) {
            this.A01 = true;
            // The Gi.A03 URLs fire only on the first call, with no parameters. A0E still runs
            // every time.
            _3Q.A07(this.A04, this.A05.A04(Gi.A03), null);
        }
        this.A04.A0E();
    }

    @Override
    public final void A9t(_1p rewardedAd) {
        if (rewardedAd != this.A04.A01) {
            return;
        }
        this.A04.A08().removeCallbacks(this.A06);
        // The ad is stored in A02 before the listener is told.
        this.A04.A02 = rewardedAd;
        this.A04.A07.A0F(rewardedAd);
        if (!this.A02) {
            this.A02 = true;
            Map<String, String> params = _3Q.A05(this.A04, this.A03);
            _3Q.A07(this.A04, this.A05.A04(Gi.A04), params);
        }
    }

    @Override
    public final void A9s(_1p rewardedAd) {
        if (!this.A00) {
            this.A00 = true;
            // The Gi.A02 URLs fire only on the first call. The listener is then told only when A07
            // is non-null.
            _3Q.A07(this.A04, this.A05.A04(Gi.A02), null);
        }
        if (this.A04.A07 != null) {
            this.A04.A07.A0C();
        }
    }
}
