/*
 * Compile-time constants, so users inline the numbers and must be recompiled after a change.
 */
package com.facebook.ads.redexgen.X;

// Error codes.
public final class GJ {
    public static final int A0M = 1022;
    public static final int A12 = 1036;
    public static final int A19 = 1043;
    public static final int A1o = 1086;
}
