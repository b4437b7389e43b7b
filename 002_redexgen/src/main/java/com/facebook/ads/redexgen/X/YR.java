/*
 * A02 hands out the live list, not a copy, so changes through it are the queue itself.
 */
package com.facebook.ads.redexgen.X;

import java.util.ArrayList;
import java.util.List;

// Entries waiting to be sent by YP; the list is also its lock.
public final class YR {
    private final List<YQ> pending = new ArrayList<>();

    public static List<YQ> A02(YR yr) {
        return yr.pending;
    }
}
