/*
 * Answers accessibility node requests by handing each one to a NodeManager. Lookups by virtual
 * view id, by text or by focus return NodeWrappers, and each of these is unwrapped into the
 * platform node object through getAccessibilityNodeInfo. A null result from the manager is passed
 * on as null. performAction is forwarded without change.
 */
package com.facebook.ads.redexgen.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class NodeProviderAdapter implements NodeProviderCompat {
    public final NodeBridge hostBridge;
    public final NodeManager nodeCache;

    public NodeProviderAdapter(NodeBridge hostBridge, NodeManager nodeCache) {
        this.hostBridge = hostBridge;
        this.nodeCache = nodeCache;
    }

    @Override
    public final Object createAccessibilityNodeInfo(int virtualViewId) {
        NodeWrapper wrapper = this.nodeCache.getNodeWrapper(virtualViewId);
        if (wrapper == null) {
            return null;
        }
        return wrapper.getAccessibilityNodeInfo();
    }

    @Override
    public final List<Object> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // A null list is returned as null, not as an empty list; a non-null list is mapped element
        // by element, keeping its order.
        List wrappers = this.nodeCache.findWrappersByText(text, virtualViewId);
        if (wrappers == null) {
            return null;
        }
        List<Object> infos = new ArrayList<>();
        int count = wrappers.size();
        for (int index = 0; index < count; index++) {
            // The raw List is cast element by element, so an entry that is not a NodeWrapper fails
            // here with ClassCastException.
            infos.add(((NodeWrapper) wrappers.get(index)).getAccessibilityNodeInfo());
        }
        return infos;
    }

    @Override
    public final Object findFocusNodeInfo(int focus) {
        NodeWrapper wrapper = this.nodeCache.findFocusWrapper(focus);
        if (wrapper == null) {
            return null;
        }
        return wrapper.getAccessibilityNodeInfo();
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return this.nodeCache.performAction(virtualViewId, action, arguments);
    }
}
