/*
 * Keeps one process-wide map of collected signals keyed by int, plus a running size total. A01
 * lazily creates the single instance under the class lock; A04 stores an entry and adds its size
 * to the static total, which A00 reads under that same lock.
 */
package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public final class Dy {
    @Nullable
    public static Dy A02;
    public static long A01;
    public final Map<Integer, AR<E2>> A00;

    static {
        A02 = null;
        A01 = 0L;
    }

    public Dy(Map<Integer, AR<E2>> signalCollectionMap) {
        A00 = signalCollectionMap;
    }

    public static long A00() {
        synchronized (Dy.class) {
            return A01;
        }
    }

    @SuppressLint("UseSparseArrays")
    public static Dy A01() {
        synchronized (Dy.class) {
            if (A02 == null) {
                // The synchronized wrapper guards single map calls; code iterating the map
                // returned by A03 still needs to hold the map's own lock.
                A02 = new Dy(Collections.synchronizedMap(new HashMap<>()));
            }

            return A02;
        }
    }

    private void A02(AR<E2> entry, int size) {
        // The static total is guarded by the class lock, the same one its reader A00 takes.
        synchronized (Dy.class) {
            int removedSize = 0;
            int notEmpty = 1;
            if (entry.A00() == 0) {
                notEmpty = 0;
                removedSize = entry.A01().A05();
            }

            size -= removedSize;
            removedSize = 4;
            if (notEmpty == 0) {
                removedSize = 0;
            }

            // If entry.A00() is nonzero, size plus 4 is added; if it is zero, size minus
            // entry.A01().A05() is added. Example: size 100 with A05 of 30 adds 70, while a
            // nonzero entry with size 100 adds 104.
            A01 += (long) (removedSize + size);
        }
    }

    @SuppressLint("PublicMethodReturnMutableCollection")
    public final Map<Integer, AR<E2>> A03() {
        return A00;
    }

    public final void A04(int key, AR<E2> entry, int size) {
        synchronized (this) {
            A00.put(key, entry);
            A02(entry, size);
        }
    }
}
