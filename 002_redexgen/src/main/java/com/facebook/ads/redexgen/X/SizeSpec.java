/*
 * Immutable once built; A00 gives the width and A01 the height, exactly as passed to the
 * constructor.
 */
package com.facebook.ads.redexgen.X;

// Width and height of an ad slot.
public final class SizeSpec {
    private final int width;
    private final int height;

    public SizeSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int A00() {
        return width;
    }

    public int A01() {
        return height;
    }
}
