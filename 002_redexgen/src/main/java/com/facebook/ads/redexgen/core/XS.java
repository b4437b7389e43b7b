/*
 * Enum holding one constant, A09, whose ordinal is 0.
 */
package com.facebook.ads.redexgen.core;

// Log categories.
public enum XS {
    A09
}
