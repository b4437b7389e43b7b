/*
 * The same id serves both as the context's identity through A02 and as its JSON value.
 */
package com.facebook.ads.redexgen.X;

// The context a signal was taken in.
public final class EI {
    private final String id;

    public EI(String id) {
        this.id = id;
    }

    public String A02() {
        return id;
    }

    // The JSON value.
    public Object A03() {
        return id;
    }
}
