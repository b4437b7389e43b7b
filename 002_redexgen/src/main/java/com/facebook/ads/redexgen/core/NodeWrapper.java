/*
 * A shared static Factory builds platform CollectionInfo objects, and each wrapper returns exactly
 * the node info reference it was constructed with.
 */
package com.facebook.ads.redexgen.core;

import android.view.accessibility.AccessibilityNodeInfo;

// Holds a platform AccessibilityNodeInfo as a plain Object.
public final class NodeWrapper {
    public static final Factory factory = new Factory();

    public static final class Factory {
        // A platform CollectionInfo; the first and last arguments are not used by the platform.
        public Object createCollectionInfo(int version, int rowCount, int columnCount, int selectionMode,
                                           boolean hierarchical, boolean unused) {
            // The platform call takes hierarchical before selectionMode, the reverse of this
            // method's parameter order.
            return AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode);
        }
    }

    private final Object info;

    public NodeWrapper(Object info) {
        this.info = info;
    }

    public Object getAccessibilityNodeInfo() {
        return info;
    }
}
