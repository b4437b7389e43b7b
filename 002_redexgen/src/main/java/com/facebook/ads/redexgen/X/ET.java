/*
 * Each constant carries the name that EU.A08 passes to MessageDigest.getInstance.
 */
package com.facebook.ads.redexgen.X;

// Hash algorithms.
public enum ET {
    A05("SHA-256");

    public final String algorithm;

    ET(String algorithm) {
        this.algorithm = algorithm;
    }
}
