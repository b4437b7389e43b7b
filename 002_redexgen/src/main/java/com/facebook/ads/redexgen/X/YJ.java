/*
 * Holds a rating value and scale for NativeAdRatingApi and parses them from a JSONObject. A00
 * reads two doubles, each defaulting to 0.0, and returns null unless both are non-zero, so any YJ
 * it builds has a non-zero value and scale.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

import com.facebook.ads.internal.api.NativeAdRatingApi;

import java.util.Arrays;

import org.json.JSONObject;

public final class YJ implements NativeAdRatingApi {
    public static byte[] A02;
    public final double A00;
    public final double A01;

    static {
        A02();
    }

    /**
     * The constructor itself accepts zeros; only A00 filters them.
     */
    public YJ(double value, double scale) {
        this.A01 = value;
        this.A00 = scale;
    }

    // Decodes a string from the obfuscated byte table.
    public static String A01(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(A02, offset, offset + length);
        for (int i = 0; i < copyOfRange.length; i++) {
            copyOfRange[i] = (byte) (copyOfRange[i] ^ (key ^ 11));
        }
        return new String(copyOfRange);
    }

    public static void A02() {
        A02 = new byte[]{7, 16, 29, 4, 20, 24, 8, 10, 7, 14};
    }

    @Nullable
    public static YJ A00(JSONObject json) {
        if (json == null) {
            return null;
        }
        double value = json.optDouble(A01(0, 5, 122), 0.0d);
        double scale = json.optDouble(A01(5, 5, 96), 0.0d);
        // A missing key and an explicit 0.0 are treated alike, while negative or NaN values pass
        // this check.
        if (value == 0.0d) {
            return null;
        }
        if (scale == 0.0d) {
            return null;
        }
        return new YJ(value, scale);
    }

    public final double getScale() {
        return this.A00;
    }

    public final double getValue() {
        return this.A01;
    }
}
