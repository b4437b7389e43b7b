/*
 * Fixed matching windows in the units of the currentTimeMillis stamps B8 puts on signals; A09 is
 * ten times A08.
 */
package com.facebook.ads.redexgen.X;

// Signal settings: how far apart in time two signals may be and still match.
public final class AL {
    // For boolean and EJ.A0D signals.
    public static long A08() {
        return 60_000L;
    }

    // For the other kinds.
    public static long A09() {
        return 600_000L;
    }
}
