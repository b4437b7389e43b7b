/*
 * Abstract base for a timestamped signal with an optional EI context, a value and an EJ kind.
 * Subclasses give the payload size (A06), JSON payload (A08) and payload equality (A0A); A05, A09
 * and A0B combine these with the timestamp and context. Exceptions from size or JSON work are
 * passed to AV.A03 and swallowed, so those methods still return a result.
 */
package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.EnumSet;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class E2<T> {
    public static byte[] A04;
    public static final String A05;
    public final long A00;
    @Nullable
    public final EI A01;
    public final T A03;
    public final EJ A02;

    static {
        A04();
        A05 = E2.class.getSimpleName();
    }

    public E2(long timestamp, @Nullable EI context, T value, EJ signalValue) {
        A00 = timestamp;
        A01 = context;
        A03 = value;
        A02 = signalValue;
    }

    private final long A00() {
        return A00;
    }

    @Nullable
    private final EI A01() {
        return A01;
    }

    private final EJ A02() {
        return A02;
    }

    @SuppressLint("CatchGeneralException")
    public final int A05() {
        // Context string bytes plus 8 for the long timestamp; a 3-byte context gives 11 before the
        // payload size is added.
        int contextSize = A01() == null ? 0 : A01().A02().getBytes().length;
        int sizeOfIdAndContext = contextSize + 8;
        try {
            sizeOfIdAndContext += A06();
        } catch (Exception exception) {
            AV.A03(exception);
        }
        return sizeOfIdAndContext;
    }

    public final T A07() {
        return A03;
    }

    @SuppressLint({"BadMethodUse-android.util.Log.e", "CatchGeneralException"})
    public final JSONObject A09(boolean withMetadata) {
        JSONObject object = new JSONObject();
        try {
            if (withMetadata) {
                // The timestamp is divided by 1000 as a float, so 1500 becomes 1.5.
                object.put(A03(4, 1, 22), A00 / 1000.0F);
            }

            if (A01 != null && withMetadata) {
                object.put(A03(0, 3, 122), A01.A03());
            }

            // Non-A04 kinds with a value go through the subclass A08; A04 kinds write the EH
            // value's A08 directly; a non-A04 signal with no value writes a fallback EH built from
            // EG.A06.
            if (A02 != EJ.A04 && A07() != null) {
                A08(object);
            } else if (A02 == EJ.A04) {
                EH value = (EH) A03;
                object.put(A03(3, 1, 104), value.A08());
            } else if (A03 == null) {
                EH value = new EH(EG.A06);
                object.put(A03(3, 1, 104), value.A08());
            }
        } catch (Throwable throwable) {
            AV.A03(throwable);
        }

        return object;
    }

    /**
     * Kinds must match. Two A04 signals compare by A0A alone, ignoring the checks. Otherwise the
     * result starts false and only E0.A0D can set it, while E0.A0B and E0.A0C can only clear it,
     * so checks without E0.A0D always give false.
     */
    public final boolean A0B(@Nullable E2<T> other, EnumSet<E0> checks) {
        if (other == null || A02() != other.A02()) {
            return false;
        }

        if (A02() == EJ.A04 && other.A02() == EJ.A04) {
            return A0A(other);
        }

        boolean matches = false;
        if (checks.contains(E0.A0D)) {
            matches = A0A(other);
        }

        if (checks.contains(E0.A0B)) {
            boolean sameContext = A01() != null && other.A01() != null
                    && A01().A02().equals(other.A01().A02());
            matches &= sameContext;
        }

        if (checks.contains(E0.A0C)) {
            long maxTimeDelta;
            if (A02() == EJ.A0D || A02() == EJ.A0B) {
                maxTimeDelta = AL.A08();
            } else {
                maxTimeDelta = AL.A09();
            }

            // Strict bound: timestamps 1000 and 1400 pass a limit of 500, a difference of 400, but
            // fail a limit of 400.
            matches &= Math.abs(A00 - other.A00()) < maxTimeDelta;
        }

        return matches;
    }

    // Decodes a string from the packed byte table.
    public static String A03(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(A04, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            // XOR with the key and 0x69; applying it twice restores the original byte.
            bytes[index] = (byte) (bytes[index] ^ key ^ 0x69);
        }
        return new String(bytes);
    }

    public static void A04() {
        A04 = new byte[]{112, 103, 107, 100, 11};
    }

    public abstract int A06() throws Exception;

    public abstract JSONObject A08(JSONObject object) throws JSONException;

    public abstract boolean A0A(E2<T> other);
}
