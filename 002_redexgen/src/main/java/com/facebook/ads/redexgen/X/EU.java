/*
 * Hashes the bytes with the digest ET names and hex-encodes the result; an unknown algorithm name
 * throws NoSuchAlgorithmException.
 */
package com.facebook.ads.redexgen.X;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EU {
    // The hash of data as lower-case hex.
    public static String A08(byte[] data, ET type) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance(type.algorithm).digest(data)) {
            // Negative bytes print unsigned, so -1 gives ff; the 32 bytes of a SHA-256 digest give
            // 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
