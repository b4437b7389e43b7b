package com.facebook.ads.redexgen.X;

// Why a signal carries a status instead of a value.
public enum EG {
    // not supported at this API level
    A04,
    // not available
    A06,
    // failed, with details
    A07
}
