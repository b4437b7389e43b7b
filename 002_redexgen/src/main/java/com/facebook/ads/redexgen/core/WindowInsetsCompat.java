/*
 * Wraps a platform WindowInsets, held as Object and cast only inside checks of
 * Build.VERSION.SDK_INT. The inset getters and replaceSystemWindowInsets need API 20, and
 * isConsumed needs API 21. Below those levels the getters return 0, replaceSystemWindowInsets
 * returns null and isConsumed returns false. wrap and unwrap map null to null, and equals and
 * hashCode defer to the wrapped object.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;
import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final Object insets;

    public WindowInsetsCompat(Object insets) {
        this.insets = insets;
    }

    /**
     * Null stays null instead of becoming a wrapper around null.
     */
    public static WindowInsetsCompat wrap(Object insets) {
        if (insets == null) {
            return null;
        }
        return new WindowInsetsCompat(insets);
    }

    public static Object unwrap(WindowInsetsCompat compat) {
        if (compat == null) {
            return null;
        }
        return compat.insets;
    }

    public final int getSystemWindowInsetBottom() {
        if (Build.VERSION.SDK_INT >= 20) {
            return ((WindowInsets) this.insets).getSystemWindowInsetBottom();
        }
        return 0;
    }

    public final int getSystemWindowInsetLeft() {
        if (Build.VERSION.SDK_INT >= 20) {
            return ((WindowInsets) this.insets).getSystemWindowInsetLeft();
        }
        return 0;
    }

    public final int getSystemWindowInsetRight() {
        if (Build.VERSION.SDK_INT >= 20) {
            return ((WindowInsets) this.insets).getSystemWindowInsetRight();
        }
        return 0;
    }

    public final int getSystemWindowInsetTop() {
        if (Build.VERSION.SDK_INT >= 20) {
            return ((WindowInsets) this.insets).getSystemWindowInsetTop();
        }
        return 0;
    }

    public final WindowInsetsCompat replaceSystemWindowInsets(int left, int top, int right, int bottom) {
        if (Build.VERSION.SDK_INT >= 20) {
            // A new wrapper is returned around new platform insets, and this instance is left as
            // it was.
            return new WindowInsetsCompat(((WindowInsets) this.insets).replaceSystemWindowInsets(left, top, right, bottom));
        }
        return null;
    }

    public final boolean isConsumed() {
        if (Build.VERSION.SDK_INT >= 21) {
            return ((WindowInsets) this.insets).isConsumed();
        }
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WindowInsetsCompat that = (WindowInsetsCompat) o;
        // Two wrappers around null are equal, which agrees with hashCode returning 0 for null.
        if (this.insets == null) {
            return that.insets == null;
        }
        return this.insets.equals(that.insets);
    }

    @Override
    public final int hashCode() {
        if (this.insets == null) {
            return 0;
        }
        return this.insets.hashCode();
    }
}
