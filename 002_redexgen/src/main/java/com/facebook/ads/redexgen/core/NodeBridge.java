package com.facebook.ads.redexgen.core;

// The host view that owns a node provider.
public interface NodeBridge {
}
