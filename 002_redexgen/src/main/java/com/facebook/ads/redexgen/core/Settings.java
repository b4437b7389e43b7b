package com.facebook.ads.redexgen.core;

// What a config store holds.
public interface Settings {
    // True when the store also holds a secondary JSON object.
    boolean requiresSecondary();
}
