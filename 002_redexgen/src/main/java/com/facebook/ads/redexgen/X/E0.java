package com.facebook.ads.redexgen.X;

// What two signals must share to match.
public enum E0 {
    // the same context
    A0B,
    // times within the window of AL
    A0C,
    // the same value
    A0D
}
