/*
 * A7G takes Object, so implementations must check the other item's type themselves.
 */
package com.facebook.ads.redexgen.X;

// A list item of kind EJ.A03: size, JSON value, and match with another item.
public interface Bv {
    int ACe();

    Object ACt();

    boolean A7G(Object other);
}
