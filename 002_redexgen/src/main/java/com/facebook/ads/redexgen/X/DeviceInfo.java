/*
 * Both calls read GU's static state at call time, so every instance sees the same values and holds
 * none itself.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.GU;

import java.util.Map;

// The device values GU collected, for error reports.
public final class DeviceInfo {
    public Map<String, String> A4I() {
        return GU.A02();
    }

    // Available disk space, or null before GU.A08 ran.
    public String A67() {
        return GU.A00();
    }
}
