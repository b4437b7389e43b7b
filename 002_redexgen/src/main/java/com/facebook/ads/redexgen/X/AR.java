/*
 * An immutable pair of a collected value and its change flag, read back through A00 for the flag
 * and A01 for the signal.
 */
package com.facebook.ads.redexgen.X;

// A collected signal and whether it changed since the last collection (1) or not (0).
public final class AR<T> {
    private final T signal;
    private final int changed;

    public AR(T signal, int changed) {
        this.signal = signal;
        this.changed = changed;
    }

    public int A00() {
        return changed;
    }

    public T A01() {
        return signal;
    }
}
