/*
 * Bridges WindowInsetsCompat to the platform View inset calls: each method unwraps the compat
 * insets to a platform WindowInsets, makes the view call, and wraps the returned insets again.
 */
package com.facebook.ads.redexgen.core;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsDispatcher {
    // The view's own inset handling.
    public static WindowInsetsCompat dispatchApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return WindowInsetsCompat.wrap(v.onApplyWindowInsets((WindowInsets) WindowInsetsCompat.unwrap(insets)));
    }

    // Dispatch to a child and its subtree; returns what they left unconsumed.
    public static WindowInsetsCompat dispatchChildInsets(View child, WindowInsetsCompat insets) {
        return WindowInsetsCompat.wrap(child.dispatchApplyWindowInsets((WindowInsets) WindowInsetsCompat.unwrap(insets)));
    }
}
