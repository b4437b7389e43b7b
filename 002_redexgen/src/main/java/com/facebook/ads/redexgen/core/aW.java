/*
 * Detaches a view when its parent is a ViewGroup; a null or non-ViewGroup parent is left
 * untouched.
 */
package com.facebook.ads.redexgen.core;

import android.view.View;
import android.view.ViewGroup;

public final class aW {
    // Removes the view from its parent, if it has one.
    public static void A0K(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
