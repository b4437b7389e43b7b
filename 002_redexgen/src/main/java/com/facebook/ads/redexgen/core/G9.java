/*
 * Reports one error to a registered listener. A05 first asks GC.A0I whether the error is handled
 * there. Otherwise it logs the error type, builds a message and a string map of tracked values,
 * and passes both, with the Fe, to the GA held by GC.A03(). The constructor captures everything
 * A05 needs, so each instance carries a single error. Any Throwable raised while building or
 * delivering the report goes to GC.A0G instead of leaving A05.
 */
package com.facebook.ads.redexgen.core;

import android.text.TextUtils;

import com.facebook.ads.redexgen.X.Fe;
import com.facebook.ads.redexgen.X.GK;
import com.facebook.ads.redexgen.X._1N;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class G9 extends _1N {
    public static byte[] A05;
    public final Fe A01;
    public final String A04;
    public final int A00;
    public final GK A03;
    public final GB A02;
    static {
        A04_2();
    }

    // Decodes a string stored in A05.
    public static String A01(int start, int length, int call) {
        // Subtracts (call + 13) from each byte of the slice and narrows back to byte, so values
        // wrap; the string is built with the platform default charset. A start past the end of A05
        // makes copyOfRange throw.
        byte[] bytes = Arrays.copyOfRange(A05, start, start + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - call - 13);
        }
        return new String(bytes);
    }

    public static void A04_2() {
        A05 = new byte[]{118, -105, -108, -89, -103, 82, -107, -92, -109, -91, -102, 82, -108, -105, -107, -109, -89,
                -91, -105, 82, -91, 119, -96, -88, -101, -92, -95, -96, -97, -105, -96, -90, 118, -109, -90, -109, -126,
                -92, -95, -88, -101, -106, -105, -92, 82, -96, -95, -90, 82, -101, -96, -100, -105, -107, -90, -105,
                -106, -97, -99, -97, -92, -95, -73, -70, -70, -65, -54, -65, -59, -60, -73, -62, -75, -65, -60, -68,
                -59, -60, -38, -33, -36, -111, -38, -28, -111, -33, -26, -35, -35, -110, -24, -22, -41, -23, -18, -27,
                -38, -66, -45, -66, -58, -55, -66, -65, -55, -62, -68, -63, -58, -48, -56, -68, -48, -51, -66, -64, -62,
                -77, -90, -78, -74, -90, -76, -75, -96, -86, -91, -34, -47, -49, -37, -34, -48, -53, -48, -51, -32, -51,
                -50, -51, -33, -47, -96, -94, -113, -95, -90, -99, -110, -116, -112, -100, -111, -110, -126};
    }

    public G9(Fe fe, String errorType, int errorCode, GK logMessage, GB adInternalSettings) {
        this.A01 = fe;
        this.A04 = errorType;
        this.A00 = errorCode;
        this.A03 = logMessage;
        this.A02 = adInternalSettings;
    }

    @Override
    public final void A05() {
        try {
            // When GC.A0I returns true, nothing is logged or delivered for this error.
            if (GC.A0I(this.A01, this.A04, this.A00, this.A03)) {
                return;
            }
            Xe.A06(this.A01, XS.A09.toString() + A01(154, 1, 59) + this.A04);
            Throwable cause = this.A03.getCause();
            // Order of preference for the text: a cause is formatted through aD.A03. With no
            // cause, the GK itself is formatted only when XG.A0Q is true; otherwise its raw
            // getMessage() is appended to a decoded prefix.
            String message = cause != null ? aD.A03(this.A01, cause) : XG.A0Q(this.A01) ? aD.A03(this.A01, this.A03) : A01(62, 0, 19) + this.A03.getMessage();
            Map<String, String> trackedInfo;
            // Four-way choice of the base map: XG.A0T wins over a supplied GB. Without a GB,
            // GC.A02 being true reports a RuntimeException wrapping the GK and uses an empty map,
            // and false falls back to the same source as the first branch. The entries below are
            // put into whichever map was chosen.
            if (XG.A0T(this.A01)) {
                trackedInfo = this.A01.A02().A4I();
            } else if (this.A02 != null) {
                trackedInfo = this.A02.A5q();
            } else if (GC.A02) {
                GC.A0G(new RuntimeException(A01(0, 57, 37), this.A03));
                trackedInfo = new HashMap<>();
            } else {
                trackedInfo = this.A01.A02().A4I();
            }
            trackedInfo.put(A01(90, 7, 104), this.A04);
            trackedInfo.put(A01(142, 12, 32), String.valueOf(this.A00));
            JSONObject customData = this.A03.A02();
            if (customData != null) {
                trackedInfo.put(A01(62, 15, 73), customData.toString());
            }
            // Storage status is added only for these two type strings, and only when A67() returns
            // non-null.
            if (A01(57, 5, 47).equals(this.A04) || A01(127, 15, 95).equals(this.A04)) {
                String sdcardStatus = this.A01.A02().A67();
                if (sdcardStatus != null) {
                    trackedInfo.put(A01(97, 20, 80), sdcardStatus);
                }
            }
            String requestId = this.A01.A07();
            if (requestId != null && !TextUtils.isEmpty(requestId)) {
                trackedInfo.put(A01(117, 10, 52), requestId);
            }
            // A missing listener is itself reported through GC.A0G, so a report with no receiver
            // still surfaces there.
            GA adInternalEventListener = (GA) GC.A03().get();
            if (adInternalEventListener != null) {
                adInternalEventListener.ADH(message, trackedInfo, this.A01);
            } else {
                GC.A0G(new RuntimeException(A01(77, 13, 100)));
            }
        } catch (Throwable th) {
            GC.A0G(th);
        }
    }
}
