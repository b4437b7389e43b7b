package com.facebook.ads.redexgen.core;

// State of a fade.
public enum Gd {
    // ended
    A02,
    // cancelled
    A04
}
