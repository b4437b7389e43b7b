/*
 * The listener wraps the platform insets in WindowInsetsCompat for the applier and unwraps its
 * answer back; setting a listener replaces the view's default inset handling.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.view.WindowInsets;
import android.widget.FrameLayout;

// A container whose children each get the full window insets (see WindowInsetsApplier).
public class ContainerView extends FrameLayout {
    public ContainerView(Context context) {
        super(context);
        final WindowInsetsApplier applier = new WindowInsetsApplier(this);
        setOnApplyWindowInsetsListener((v, insets) ->
                (WindowInsets) WindowInsetsCompat.unwrap(applier.onApplyWindowInsets(v, WindowInsetsCompat.wrap(insets))));
    }
}
