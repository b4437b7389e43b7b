/*
 * Receives callbacks for a _1n ad and passes them to the A07 listener of the _3N controller. The
 * load and error callbacks ignore any ad other than the controller's current A01, and they cancel
 * the pending A01 runnable on the controller's A08() handler. A successful load stores the ad in
 * A02. A failure releases the ad and reports the error through both A0C.A0A() and the listener.
 * A9P can open a URL through A0C.
 */
package com.facebook.ads.redexgen.X;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.ads.AdError;

import java.util.Arrays;

public final class _3M implements _27 {
    public static byte[] A02;
    public final _3N A00;
    public final Runnable A01;

    static {
        A01();
    }

    public _3M(_3N interstitialController, Runnable runnable) {
        this.A00 = interstitialController;
        this.A01 = runnable;
    }

    // Decodes an obfuscated string from the byte table.
    public static String A00(int start, int length, int shift) {
        byte[] copyOfRange = Arrays.copyOfRange(A02, start, length + start);
        for (int index = 0; index < copyOfRange.length; index++) {
            // Each byte of the slice A02[start, start + length) is reduced by shift plus 5, and
            // only the copy is changed.
            copyOfRange[index] = (byte) (copyOfRange[index] - shift - 5);
        }
        return new String(copyOfRange);
    }

    public static void A01() {
        A02 = new byte[]{-34, -35, -72, -35, -29, -44, -31, -30, -29, -40, -29, -40, -48, -37, -69, -34, -42, -42, -40, -35, -42, -72, -36, -33, -31, -44, -30, -30, -40, -34, -35, 74, 75, 77, 122, 79, 120, 71, 124, -52, -37, -44, 107, -112, -106, -121, -108, -107, -106, -117, -106, -117, -125, -114, 66, -117, -113, -110, -108, -121, -107, -107, -117, -111, -112, 66, -120, -117, -108, -121, -122, -103, -90, -100, -86, -89, -95, -100, 102, -95, -90, -84, -99, -90, -84, 102, -103, -101, -84, -95, -89, -90, 102, -114, -127, 125, -113, -110, -75, -78, -63, -59, -74, -61, 113, -70, -60, 113, -65, -58, -67, -67, 113, -64, -65, 113, -67, -64, -78, -75, -102, -65, -59, -74, -61, -60, -59, -70, -59, -70, -78, -67, -110, -75};
    }

    @Override
    public final void A9X() {
        this.A00.A07.A06();
    }

    @Override
    public final void A9R(_1n interstitialAd) {
        this.A00.A07.A04();
    }

    @Override
    public final void A9T(_1n interstitialAd, AdError adError) {
        // A callback for an ad that is no longer the controller's A01 is dropped, so an older
        // request cannot change the controller's state.
        if (interstitialAd != this.A00.A01) {
            return;
        }
        // The pending runnable is removed, so it cannot fire after a failure has already been
        // handled.
        this.A00.A08().removeCallbacks(this.A01);
        _3N interstitialController = this.A00;
        interstitialController.A0G(interstitialAd);
        // A0F is skipped when XF.A0b returns true for A0C. The error is reported either way.
        if (!XF.A0b(this.A00.A0C)) {
            this.A00.A0F();
        }
        this.A00.A0C.A0A().A4O(adError.getErrorCode(), adError.getErrorMessage());
        this.A00.A07.A0G(new YU(adError.getErrorCode(), adError.getErrorMessage()));
    }

    @Override
    public final void A9U(_1n interstitialAd) {
        Yi.A05(A00(0, 31, 106), A00(42, 29, 29), A00(31, 8, 18));
        this.A00.A07.A0D();
        this.A00.A0E();
    }

    @Override
    public final void A9S(_1n interstitialAd) {
        // Stale loads are ignored, as in A9T.
        if (interstitialAd != this.A00.A01) {
            return;
        }
        // This branch runs only when A01 is also null. It reports through A7g and then calls A9T
        // with internal error 2004. The same check passes in A9T, so the failure path runs.
        if (interstitialAd == null) {
            this.A00.A0C.A04().A7g(A00(39, 3, 102), GJ.A0M, new GK(A00(97, 37, 76)));
            A9T(interstitialAd, AdError.internalError(2004));
            return;
        }
        // The runnable is removed before the ad is stored, so it cannot fire after a successful
        // load.
        this.A00.A08().removeCallbacks(this.A01);
        _3N interstitialController = this.A00;
        interstitialController.A02 = interstitialAd;
        _3N.A03(interstitialController);
        this.A00.A07.A0F(interstitialAd);
    }

    @Override
    public final void A9V() {
        this.A00.A07.A07();
    }

    @Override
    public final void A9W() {
        this.A00.A07.A05();
    }

    @Override
    public final void A9Q(_1n interstitialAd) {
        this.A00.A07.A02();
    }

    @Override
    public final void onInterstitialActivityDestroyed() {
        this.A00.A07.A00();
    }

    @Override
    public final void A9P(_1n interstitialAd, String str, boolean shouldOpen) {
        // The listener is notified of every call, even when no URL is opened.
        this.A00.A07.A0C();
        boolean hasUrl = !TextUtils.isEmpty(str);
        // An Intent is sent only when shouldOpen is true and str is non-null and non-empty.
        if (shouldOpen && hasUrl) {
            Intent intent = new Intent(A00(71, 26, 51));
            intent.setData(Uri.parse(str));
            this.A00.A0C.A0B(intent);
        }
    }
}
