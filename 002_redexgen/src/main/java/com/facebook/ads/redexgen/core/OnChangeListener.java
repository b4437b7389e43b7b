/*
 * No-argument callback interface; its single method lets a lambda implement it.
 */
package com.facebook.ads.redexgen.core;

public interface OnChangeListener {
    void onChange();
}
