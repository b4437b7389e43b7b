/*
 * Builds an Aw signal from an array held by DC by joining the name field of each element with a
 * one-character separator. The string is encoded to bytes, passed with ET.A05 to EU.A08, and
 * DC.A08 wraps the result. When the array is null, a DC.A07 status result with EG.A06 is returned
 * instead.
 */
package com.facebook.ads.redexgen.X;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class DB implements Aw {
    public static byte[] A01;
    public final DC A00;

    static {
        A01();
    }

    public DB(DC source) {
        this.A00 = source;
    }

    @Override // com.facebook.ads.redexgen.X.Aw
    public final E2 A4p() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        if (DC.A09(this.A00) == null) {
            return this.A00.A07(EG.A06);
        }
        // Join the names with a separator and pass the bytes through EU.A08.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < DC.A09(this.A00).length; i++) {
            // An element that is null here throws NullPointerException; only the array itself is
            // checked.
            sb.append(DC.A09(this.A00)[i].name);
            // The separator goes only between names, so one element gives its name alone.
            if (i != DC.A09(this.A00).length - 1) {
                sb.append(A00(0, 1, 68));
            }
        }
        return this.A00.A08(EU.A08(sb.toString().getBytes(A00(1, 5, 43)), ET.A05));
    }

    // Decodes an obfuscated string stored in A01.
    public static String A00(int start, int length, int magicByte) {
        byte[] result = Arrays.copyOfRange(A01, start, start + length);
        for (int i = 0; i < result.length; i++) {
            // Subtracts magicByte plus 115 from each byte; the result wraps within the byte range.
            result[i] = (byte) ((result[i] - magicByte) - 115);
        }
        return new String(result);
    }

    public static void A01() {
        A01 = new byte[]{-63, -13, -14, -28, -53, -42};
    }
}
