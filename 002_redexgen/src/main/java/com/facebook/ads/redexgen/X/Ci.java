/*
 * Turns isDeviceLocked into a boolean signal stamped now, or into status A06 when Cj.A01 returns
 * null for the provider.
 */
package com.facebook.ads.redexgen.X;

// Is the device locked.
public final class Ci implements Aw {
    public final Cj A00;

    public Ci(Cj provider) {
        this.A00 = provider;
    }

    @Override
    public final E2 A4p() {
        if (Cj.A01(this.A00) == null) {
            return this.A00.A07(EG.A06);
        }
        return this.A00.A0F(Cj.A01(this.A00).isDeviceLocked());
    }
}
