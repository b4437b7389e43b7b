/*
 * Holds the state that _3Q.A0P captured when it started a load: the loader, the map, the ad, the
 * start time and the request config. _3Q.A0P posts this object with postDelayed, and _3P removes
 * it with removeCallbacks when a load result arrives for the current ad. A05 releases the ad,
 * fires the Gi.A04 tracking URLs with the elapsed time and two fixed entries, then calls the
 * loader's A0F.
 */
package com.facebook.ads.redexgen.X;

import java.util.Arrays;
import java.util.Map;

public final class _3O extends _1N {
    public static byte[] A05;
    public final Map A04;
    public final Ge A03;
    public final _1p A01;
    public final _3Q A02;
    public final long A00;

    static {
        A04_2();
    }

    public _3O(_3Q adLoader, Map map, _1p rewardedAd, long startTime, Ge adRequestConfig) {
        this.A02 = adLoader;
        this.A04 = map;
        this.A01 = rewardedAd;
        this.A00 = startTime;
        this.A03 = adRequestConfig;
    }

    // Decodes an obfuscated string from the byte table.
    public static String A01(int start, int length, int shift) {
        byte[] copyOfRange = Arrays.copyOfRange(A05, start, length + start);
        for (int index = 0; index < copyOfRange.length; index++) {
            // Each byte in the slice is reduced by shift plus 7, and A05 itself is not changed.
            copyOfRange[index] = (byte) (copyOfRange[index] - shift - 7);
        }
        return new String(copyOfRange);
    }

    public static void A04_2() {
        A05 = new byte[]{-39, -26, -26, -29, -26, 99, 103, -56, -50, -62, -60, -71, -67, -75, -65, -59, -60};
    }

    @Override
    public final void A05() {
        // A0L receives the map and A0G receives the ad before any tracking is sent.
        this.A02.A0L(this.A04);
        this.A02.A0G(this.A01);
        Map<String, String> params = _3Q.A05(this.A02, this.A00);
        // Two fixed entries are added to the elapsed-time map, so these requests differ from the
        // ones _3P sends.
        params.put(A01(0, 5, 109), A01(5, 2, 47));
        params.put(A01(7, 3, 84), A01(10, 7, 73));
        _3Q.A07(this.A02, this.A03.A04(Gi.A04), params);
        // A0F runs only after the tracking tasks have started.
        this.A02.A0F();
    }
}
