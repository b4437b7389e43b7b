/*
 * An immutable triple; the static A00, A01 and A02 return the first, second and third value in
 * constructor order, and callers must build entries in that same order.
 */
package com.facebook.ads.redexgen.X;

// One pending entry of YR: three values.
public final class YQ {
    private final String first;
    private final String second;
    private final String third;

    public YQ(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static String A00(YQ entry) {
        return entry.first;
    }

    public static String A01(YQ entry) {
        return entry.second;
    }

    public static String A02(YQ entry) {
        return entry.third;
    }
}
