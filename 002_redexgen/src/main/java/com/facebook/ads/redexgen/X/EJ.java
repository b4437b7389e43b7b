package com.facebook.ads.redexgen.X;

// Signal kinds; A03, A06 and A0C are also the item kinds of a list (A08).
public enum EJ {
    // object (Bv)
    A03,
    // status (EH)
    A04,
    // int
    A06,
    // list
    A08,
    // boolean
    A0B,
    // string
    A0C,
    /**
     * Shares the shorter AL.A08 window with booleans; every other kind uses A09.
     */
    A0D
}
