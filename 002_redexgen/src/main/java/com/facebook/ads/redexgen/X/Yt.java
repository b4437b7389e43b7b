/*
 * Keeps three process-wide maps keyed by a string that A03 formats from a Yu's fields. One map
 * holds a duration per key, one the time a key was last marked, and one a stored string. A06
 * records the current time and A05 sets a custom duration. A08 reports whether the recorded time
 * is younger than that duration, falling back to a default chosen by YX. A07 and A02 write and
 * read the string. Yu values with equal fields share all entries, and ConcurrentHashMap rejects
 * null values.
 */
package com.facebook.ads.redexgen.X;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Yt {
    public static byte[] A03;
    public static Map<String, Long> A01;
    public static Map<String, Long> A00;
    public static Map<String, String> A02;

    static {
        A04();
        A01 = new ConcurrentHashMap<>();
        A00 = new ConcurrentHashMap<>();
        A02 = new ConcurrentHashMap<>();
    }

    /**
     * A stored duration always wins. Otherwise A02 yields 15000 and every other YX yields -1000,
     * which keeps A08 false unless the clock moves backwards.
     */
    public static long A00(String key, YX yx) {
        if (A01.containsKey(key)) {
            return A01.get(key).longValue();
        }
        switch (yx) {
            case A03:
                return -1000L;
            case A02:
                return 15000L;
            case A04:
                return -1000L;
            default:
                return -1000L;
        }
    }

    public static String A03(Yu yu) {
        Locale locale = Locale.US;
        String format = A01(15, 17, 45);
        Object[] objArr = new Object[6];
        objArr[0] = yu.A08();
        objArr[1] = yu.A04();
        objArr[2] = yu.A05();
        // A null A07() gives 0 for both width and height, so such Yu values can share a key.
        int width = 0;
        if (yu.A07() != null) {
            width = yu.A07().A00();
        }
        objArr[3] = Integer.valueOf(width);
        int height = 0;
        if (yu.A07() != null) {
            height = yu.A07().A01();
        }
        objArr[4] = Integer.valueOf(height);
        objArr[5] = yu.A03();
        return String.format(locale, format, objArr);
    }

    public static String A02(Yu yu) {
        // Yi.A05 is called with three decoded strings before the lookup, and the result is null
        // when A07 never stored a value for this key.
        Yi.A05(A01(0, 15, 4), A01(40, 22, 60), A01(32, 8, 98));
        return A02.get(A03(yu));
    }

    public static void A05(long duration, Yu yu) {
        A01.put(A03(yu), Long.valueOf(duration));
    }

    public static void A06(Yu yu) {
        A00.put(A03(yu), Long.valueOf(System.currentTimeMillis()));
    }

    public static void A07(String value, Yu yu) {
        A02.put(A03(yu), value);
    }

    public static boolean A08(Yu yu) {
        String key = A03(yu);
        if (!A00.containsKey(key)) {
            return false;
        }
        // For example, a Yu marked at 10000 and checked at 20000 with the A02 default of 15000
        // gives 10000 < 15000, so the result is true.
        return System.currentTimeMillis() - A00.get(key).longValue() < A00(key, yu.A04());
    }

    // Decodes a string stored in A03.
    public static String A01(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(A03, offset, length + offset);
        for (int i = 0; i < copyOfRange.length; i++) {
            copyOfRange[i] = (byte) ((copyOfRange[i] - key) - 60);
        }
        return new String(copyOfRange);
    }

    public static void A04() {
        A03 = new byte[]{-89, -91, -76, -116, -95, -77, -76, -110, -91, -77, -80, -81, -82, -77, -91, -114, -36, -93, -114, -36, -93, -114, -36, -93, -114, -51, -93, -114, -51, -93, -114, -51, -49, -50, 1, -46, 3, 0, -41, -1, -51, -21, -31, -26, -33, -104, -28, -39, -21, -20, -104, -39, -36, -104, -22, -35, -21, -24, -25, -26, -21, -35};
    }
}
