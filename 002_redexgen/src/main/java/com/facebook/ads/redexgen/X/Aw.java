/*
 * Whatever A4p throws passes to its caller, which must handle it.
 */
package com.facebook.ads.redexgen.X;

// Collects one device signal.
public interface Aw {
    E2 A4p() throws Exception;
}
