/*
 * Returns a whole double below 2^53 in magnitude as a long, where the cast is exact; other values
 * come back unchanged.
 */
package com.facebook.ads.redexgen.core;

public final class JsonNumbers {
    // Whole numbers are written as integers, so a millisecond time is not printed as 1.7E12.
    public static Object encode(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 9.007199254740992E15) {
            return (long) value;
        }
        return value;
    }
}
