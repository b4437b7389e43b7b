package com.facebook.ads.redexgen.X;

// Marker argument of a Cr constructor.
public final class Cp {
}
