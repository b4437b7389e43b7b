/*
 * Loads _1p ads for the Ff placement and sends tracking requests. A0P takes one start time and
 * posts a _3O timeout task. It also hands the ad a _3P listener that shares the same task and
 * start time. Both use the static helpers A05 and A07 to build an elapsed-time map and to fire URL
 * lists. A0O forwards the stored ad only after the ad confirms it is ready.
 */
package com.facebook.ads.redexgen.X;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class _3Q extends _3D {
    public static byte[] A00;

    static {
        A06();
    }

    public _3Q(Ff ff, _39 adPlacement) {
        super(ff, adPlacement);
    }

    /**
     * This is a static route to the private A03, used by _3O and _3P.
     */
    public static Map A05(_3Q adLoader, long startTime) {
        return adLoader.A03(startTime);
    }

    // Decodes an obfuscated string from the byte table.
    public static String A02(int start, int length, int shift) {
        byte[] copyOfRange = Arrays.copyOfRange(A00, start, length + start);
        for (int index = 0; index < copyOfRange.length; index++) {
            // Each byte in the slice is reduced by shift plus 53, and A00 is not changed.
            copyOfRange[index] = (byte) (copyOfRange[index] - shift - 53);
        }
        return new String(copyOfRange);
    }

    public static void A06() {
        A00 = new byte[]{-91, -88, 100, -83, -73, 100, -78, -77, -72, 100, -74, -87, -91, -88, -67, 100, -77, -74, 100, -91, -80, -74, -87, -91, -88, -67, 100, -88, -83, -73, -76, -80, -91, -67, -87, -88, -10, -9, -2, -13, 11};
    }

    public static void A07(_3Q adLoader, List list, Map map) {
        adLoader.A08(list, map);
    }

    // Builds the tracking parameters holding the time elapsed since the given start.
    private Map<String, String> A03(long startTime) {
        HashMap hashMap = new HashMap();
        // The value is the number of milliseconds since startTime, as text. For example, a start
        // of 1000 and a current time of 1250 give "250".
        hashMap.put(A02(36, 5, 93), String.valueOf(System.currentTimeMillis() - startTime));
        return hashMap;
    }

    // Fires each tracking URL with the given parameters.
    private void A08(List<String> list, Map<String, String> map) {
        // A null or empty list sends nothing. Each URL gets its own _6r task, and all the tasks
        // share the same map.
        if (list != null) {
            if (list.isEmpty()) {
                return;
            }
            for (String str : list) {
                _6r trackingUrlTask = new _6r(super.A0C, map);
                trackingUrlTask.execute(str);
            }
        }
    }

    @Override
    public final void A0P(_1G adContent, Gg adRequest, Ge adRequestConfig, Map<String, Object> map) {
        _1p rewardedAd = (_1p) adContent;
        // One timestamp is used by both the timeout task and the listener, so every elapsed time
        // is measured from the same start.
        long currentTimeMillis = System.currentTimeMillis();
        _3O loadTimeoutTask = new _3O(this, map, rewardedAd, currentTimeMillis, adRequestConfig);
        // The timeout delay comes from the request. _3P removes this task when a load or error
        // result arrives for the current ad.
        A08().postDelayed(loadTimeoutTask, adRequest.A05().A05());
        rewardedAd.A0W(super.A0C, new _3P(this, loadTimeoutTask, currentTimeMillis, adRequestConfig), super.A09, map, YA.A0I());
    }

    @Override
    public final void A0O() {
        _1p rewardedAd = (_1p) super.A02;
        // A0O throws IllegalStateException unless A0e reports true for the stored ad. Otherwise
        // the ad is passed to A07.A0A.
        if (!rewardedAd.A0e()) {
            throw new IllegalStateException(A02(0, 36, 15));
        }
        super.A07.A0A(rewardedAd);
    }
}
