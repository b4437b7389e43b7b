/*
 * Applies window insets to a ContainerView. The insets are first dispatched to the container
 * itself, and if they are not consumed, they are dispatched to each child. On each side, the
 * result keeps the smallest system-window inset found across the container's value and all of its
 * children's values. insetsRect is reused as scratch space on every call and holds meaningful
 * values only during a call.
 */
package com.facebook.ads.redexgen.core;

import android.graphics.Rect;
import android.view.View;

public final class WindowInsetsApplier implements OnApplyInsetsListener {
    public final ContainerView container;
    public final Rect insetsRect;

    public WindowInsetsApplier(ContainerView containerView) {
        this.container = containerView;
        this.insetsRect = new Rect();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        WindowInsetsCompat dispatch = InsetsDispatcher.dispatchApplyWindowInsets(v, insets);
        // Consumed insets are returned as they are, and no child is visited.
        if (dispatch.isConsumed()) {
            return dispatch;
        }
        Rect tempRect = this.insetsRect;
        tempRect.left = dispatch.getSystemWindowInsetLeft();
        tempRect.top = dispatch.getSystemWindowInsetTop();
        tempRect.right = dispatch.getSystemWindowInsetRight();
        tempRect.bottom = dispatch.getSystemWindowInsetBottom();
        // With no children the loop is skipped, and the container's own insets are returned
        // unchanged.
        int count = this.container.getChildCount();
        // Keep the smallest inset on each side that any child reports back.
        for (int childIndex = 0; childIndex < count; childIndex++) {
            WindowInsetsCompat childInsets = InsetsDispatcher.dispatchChildInsets(this.container.getChildAt(childIndex), dispatch);
            tempRect.left = Math.min(childInsets.getSystemWindowInsetLeft(), tempRect.left);
            tempRect.top = Math.min(childInsets.getSystemWindowInsetTop(), tempRect.top);
            tempRect.right = Math.min(childInsets.getSystemWindowInsetRight(), tempRect.right);
            tempRect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), tempRect.bottom);
        }
        // For example, a top inset of 50 with children reporting 50 and 0 gives a top of 0.
        return dispatch.replaceSystemWindowInsets(tempRect.left, tempRect.top, tempRect.right, tempRect.bottom);
    }
}
