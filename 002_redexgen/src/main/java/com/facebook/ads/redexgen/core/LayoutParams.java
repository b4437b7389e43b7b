/*
 * Adds two public drawing-order fields to plain width/height layout params; they start at false
 * and 0.
 */
package com.facebook.ads.redexgen.core;

import android.view.ViewGroup;

// Child layout params with a drawing order: zIndex, and top-most views last.
public class LayoutParams extends ViewGroup.LayoutParams {
    public boolean isTopMost;
    public int zIndex;

    public LayoutParams(int width, int height) {
        super(width, height);
    }
}
