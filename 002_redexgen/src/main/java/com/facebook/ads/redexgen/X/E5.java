/*
 * A signal of kind EJ.A04 carrying an EH value. Its payload size is the value's A03, its JSON
 * payload is the value's A08 under a one-character key, and equality compares A04 and A02, with
 * three more fields checked when A04 equals EG.A07.
 */
package com.facebook.ads.redexgen.X;

import java.util.Arrays;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class E5 extends E2<EH> {
    public static byte[] A00;

    static {
        A01();
    }

    public E5(long timestamp, @Nullable EI context, EH value) {
        super(timestamp, context, value, EJ.A04);
    }

    @Override
    public final int A06() {
        // A null value throws here; A05 in the base catches it and leaves out the payload size.
        return A07().A03();
    }

    @Override
    public final JSONObject A08(JSONObject object) throws JSONException {
        object.put(A00(0, 1, 57), A07().A08());
        return object;
    }

    @Override
    public final boolean A0A(E2<EH> other) {
        EH value = A07();
        EH otherValue = other.A07();
        boolean same = value.A04().equals(otherValue.A04()) && value.A02() == otherValue.A02();
        if (same && value.A04().equals(EG.A07)) {
            // Each extra field must be non-null on this side and equal, so both sides having a
            // null A06 still counts as a mismatch.
            boolean detailsMatch = value.A06() != null && value.A06().equals(otherValue.A06())
                    && value.A05() != null && value.A05().equals(otherValue.A05())
                    && value.A07() != null && value.A07().equals(otherValue.A07());
            same &= detailsMatch;
        }

        return same;
    }

    // Decodes a string from the packed byte table.
    public static String A00(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(A00, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = (byte) (bytes[index] - key - 57);
        }
        return new String(bytes);
    }

    public static void A01() {
        A00 = new byte[]{-24};
    }
}
