/*
 * Three kinds with no data; Yu holds one as its kind.
 */
package com.facebook.ads.redexgen.X;

// Ad kinds of a cache key.
public enum YX {
    A02, A03, A04
}
