/*
 * Supplies NodeWrapper objects by virtual view id, by text or by focus kind, and runs
 * accessibility actions on virtual views.
 */
package com.facebook.ads.redexgen.core;

import android.os.Bundle;

import java.util.List;

// The virtual view tree behind a NodeProviderAdapter.
public interface NodeManager {
    NodeWrapper getNodeWrapper(int virtualViewId);

    List<NodeWrapper> findWrappersByText(String text, int virtualViewId);

    NodeWrapper findFocusWrapper(int focus);

    boolean performAction(int virtualViewId, int action, Bundle arguments);
}
