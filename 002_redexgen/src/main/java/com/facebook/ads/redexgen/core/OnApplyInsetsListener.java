/*
 * Callback given a view and its compat insets that returns compat insets.
 */
package com.facebook.ads.redexgen.core;

import android.view.View;

public interface OnApplyInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
