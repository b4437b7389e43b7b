/*
 * Mirrors the platform accessibility node provider calls with Object in place of
 * AccessibilityNodeInfo, so implementations return raw platform node infos; performAction returns
 * a boolean.
 */
package com.facebook.ads.redexgen.core;

import android.os.Bundle;

import java.util.List;

// Accessibility node provider for virtual views; node infos are platform objects.
public interface NodeProviderCompat {
    Object createAccessibilityNodeInfo(int virtualViewId);

    List<Object> findAccessibilityNodeInfosByText(String text, int virtualViewId);

    Object findFocusNodeInfo(int focus);

    boolean performAction(int virtualViewId, int action, Bundle arguments);
}
