/*
 * Reports whether the device has a secure lock screen, using Cj's KeyguardManager, and returns an
 * EG status result instead when the API level is too low or there is no manager.
 */
package com.facebook.ads.redexgen.X;

import android.os.Build;

public final class Cg implements Aw {
    public final Cj A00;

    public Cg(Cj provider) {
        this.A00 = provider;
    }

    @Override // com.facebook.ads.redexgen.X.Aw
    public final E2 A4p() {
        // KeyguardManager.isDeviceSecure() needs API 23.
        if (Build.VERSION.SDK_INT < 23) {
            return this.A00.A07(EG.A04);
        }
        if (Cj.A01(this.A00) == null) {
            return this.A00.A07(EG.A06);
        }
        return this.A00.A0F(Cj.A01(this.A00).isDeviceSecure());
    }
}
