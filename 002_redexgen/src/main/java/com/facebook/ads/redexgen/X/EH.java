/*
 * A02 returns the EG declaration position, so A04 gives 0, A06 1 and A07 2, and reordering EG
 * changes it; the size is 4 for every status, and the JSON value is the constant's name.
 */
package com.facebook.ads.redexgen.X;

// A signal status.
public final class EH {
    private final EG status;

    public EH(EG status) {
        this.status = status;
    }

    public int A02() {
        return status.ordinal();
    }

    // Size in bytes.
    public int A03() {
        return 4;
    }

    public EG A04() {
        return status;
    }

    // Details (A07 status only); none recorded here.
    public String A05() {
        return null;
    }

    public String A06() {
        return null;
    }

    public String A07() {
        return null;
    }

    // The JSON value.
    public Object A08() {
        return status.name();
    }
}
