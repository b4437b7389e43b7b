/*
 * Holds an image URL, width and height for NativeAdImageApi, and can build one from a JSONObject.
 * A00 returns null for a null object or a missing first key; otherwise it reads the two size keys,
 * each defaulting to 0. A01 turns slices of the byte table A03, filled once by the static block,
 * into key strings.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

import com.facebook.ads.internal.api.NativeAdImageApi;

import java.util.Arrays;

import org.json.JSONObject;

public final class YB implements NativeAdImageApi {
    public static byte[] A03;
    public final String A02;
    public final int A01;
    public final int A00;

    static {
        A02();
    }

    /**
     * Nothing is checked here, so a width or height of 0 can reach the getters.
     */
    public YB(String url, int width, int height) {
        this.A02 = url;
        this.A01 = width;
        this.A00 = height;
    }

    // Decodes a string from the obfuscated byte table.
    public static String A01(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(A03, offset, offset + length);
        for (int i = 0; i < copyOfRange.length; i++) {
            // Each byte is lowered by key plus 66, and the result becomes a String in the platform
            // default charset.
            copyOfRange[i] = (byte) (((copyOfRange[i] - key) - 3) - 63);
        }
        return new String(copyOfRange);
    }

    public static void A02() {
        A03 = new byte[]{53, 50, 44, 53, 39, 34, 50, 38, -43, -46, -42, -44, -43, -31};
    }

    @Nullable
    public static YB A00(JSONObject json) {
        if (json == null) {
            return null;
        }
        // With no fallback, a missing key would give "" and never null.
        String url = json.optString(A01(0, 3, 126), null);
        if (url == null) {
            return null;
        }
        // A missing or non-numeric size gives 0, which callers cannot tell apart from a real zero.
        return new YB(url, json.optInt(A01(3, 5, 124), 0), json.optInt(A01(8, 6, 43), 0));
    }

    @Override // com.facebook.ads.internal.api.NativeAdImageApi
    public final int getHeight() {
        return this.A00;
    }

    @Override // com.facebook.ads.internal.api.NativeAdImageApi
    public final String getUrl() {
        return this.A02;
    }

    @Override // com.facebook.ads.internal.api.NativeAdImageApi
    public final int getWidth() {
        return this.A01;
    }
}
