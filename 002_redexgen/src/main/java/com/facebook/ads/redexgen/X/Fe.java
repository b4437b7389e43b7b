/*
 * Each instance makes its own DeviceInfo and an ErrorLog bound to itself during construction, so
 * reports made through A04 carry this context and its request id. All three values stay fixed for
 * the instance's lifetime.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.content.ContextWrapper;

// The SDK's context: the host context with its device info, error log and request id.
public class Fe extends ContextWrapper {
    private final String requestId;
    private final DeviceInfo deviceInfo = new DeviceInfo();
    private final ErrorLog errorLog = new ErrorLog(this);

    public Fe(Context base, String requestId) {
        super(base);
        this.requestId = requestId;
    }

    public DeviceInfo A02() {
        return deviceInfo;
    }

    public ErrorLog A04() {
        return errorLog;
    }

    public String A07() {
        return requestId;
    }
}
