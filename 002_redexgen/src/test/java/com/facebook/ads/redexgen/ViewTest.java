/*
 * Drives view helpers under Robolectric and checks the state they leave. It covers an animation
 * listener's end and cancel paths, how a container passes window insets up, the order a comparator
 * gives children, how an adapter forwards accessibility calls to a node manager, and how image and
 * rating objects come out of JSON. It uses real views on the shared application.
 */
package com.facebook.ads.redexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Insets;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaViewVideoRenderer;
import com.facebook.ads.redexgen.X.Y4;
import com.facebook.ads.redexgen.X.YB;
import com.facebook.ads.redexgen.X.YJ;
import com.facebook.ads.redexgen.core.CollectionInfoCompat;
import com.facebook.ads.redexgen.core.ContainerView;
import com.facebook.ads.redexgen.core.G2;
import com.facebook.ads.redexgen.core.GN;
import com.facebook.ads.redexgen.core.Gd;
import com.facebook.ads.redexgen.core.LayoutParams;
import com.facebook.ads.redexgen.core.NodeManager;
import com.facebook.ads.redexgen.core.NodeProviderAdapter;
import com.facebook.ads.redexgen.core.NodeWrapper;
import com.facebook.ads.redexgen.core.ViewOrderComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Fade listener, insets, child order, node bridge; image/rating parsing and ad views.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fadeEndsOrIsCancelled() {
        View view = new View(app);
        FrameLayout parent = new FrameLayout(app);
        parent.addView(view);
        G2 fade = new G2(view, true);
        // G2.A02 is called before each callback so that fade holds an animator. The end path then
        // sets fade.animator back to null.
        G2.A02(fade, view.animate());
        new GN(fade).onAnimationEnd(null);
        assertEquals(Gd.A02, fade.state);
        assertNull(fade.animator);

        // Starting from alpha 0.5 shows that cancelling sets alpha to 0 rather than leaving it
        // where it was.
        view.setAlpha(0.5f);
        G2.A02(fade, view.animate());
        new GN(fade).onAnimationCancel(null);
        assertEquals(Gd.A04, fade.state);
        assertEquals(0f, view.getAlpha(), 0f);
        // Cancel also detaches the view, which is why it was added to a FrameLayout first.
        assertNull(view.getParent());
    }

    @Test
    public void containerPassesUpOnlyInsetsNoChildAbsorbed() {
        ContainerView container = new ContainerView(app);
        View fitting = new View(app);
        fitting.setFitsSystemWindows(true);
        container.addView(fitting);
        container.addView(new View(app));
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 50, 0, 20)).build();
        // Only the first child fits system windows. While it is attached, the returned insets have
        // top and bottom consumed to 0.
        WindowInsets result = container.dispatchApplyWindowInsets(insets);
        assertEquals(0, result.getSystemWindowInsetTop());
        assertEquals(0, result.getSystemWindowInsetBottom());
        container.removeViewAt(0);
        // With the fitting child removed, the 50-pixel top inset comes back unchanged.
        assertEquals(50, container.dispatchApplyWindowInsets(insets).getSystemWindowInsetTop());
    }

    @Test
    public void childOrderAndNodeBridge() {
        List<View> views = new ArrayList<>();
        for (int z : new int[]{5, -1, 1}) {
            View v = new View(app);
            LayoutParams lp = new LayoutParams(1, 1);
            lp.zIndex = z;
            lp.isTopMost = z < 0;
            v.setLayoutParams(lp);
            views.add(v);
        }
        List<View> sorted = new ArrayList<>(views);
        Collections.sort(sorted, new ViewOrderComparator());
        // The expected order is z 1, then z 5, then the top-most view last, even though its z of
        // -1 is the lowest.
        assertEquals(Arrays.asList(views.get(2), views.get(0), views.get(1)), sorted);

        AccessibilityNodeInfo info = new AccessibilityNodeInfo();
        NodeWrapper node = new NodeWrapper(info);
        NodeProviderAdapter provider = new NodeProviderAdapter(null, new NodeManager() {
            // The manager knows only id 1, gives a repeated pair for any non-empty text, and no
            // focus.
            public NodeWrapper getNodeWrapper(int id) { return id == 1 ? node : null; }

            public List<NodeWrapper> findWrappersByText(String text, int id) { return text.isEmpty() ? null : List.of(node, node); }

            public NodeWrapper findFocusWrapper(int focus) { return null; }

            public boolean performAction(int id, int action, Bundle args) { return id == 1 && action == 16; }
        });
        // The adapter unwraps the wrapper and hands back the very same AccessibilityNodeInfo, and
        // a null wrapper gives null.
        assertSame(info, provider.createAccessibilityNodeInfo(1));
        assertNull(provider.createAccessibilityNodeInfo(2));
        assertEquals(List.of(info, info), provider.findAccessibilityNodeInfosByText("ok", 1));
        assertNull(provider.findAccessibilityNodeInfosByText("", 1));
        assertNull(provider.findFocusNodeInfo(1));
        assertTrue(provider.performAction(1, 16, null));

        AccessibilityNodeInfo.CollectionInfo grid =
                (AccessibilityNodeInfo.CollectionInfo) CollectionInfoCompat.obtain(3, 2, 1, 4, false, false).info;
        assertEquals(3, grid.getRowCount());
        assertEquals(2, grid.getColumnCount());
        assertEquals(1, grid.getSelectionMode());
        assertTrue(grid.isHierarchical());
    }

    @Test
    public void imageAndRatingFromJsonAndAdViews() throws Exception {
        // keys as YB and YJ themselves name them
        YB image = YB.A00(new JSONObject().put(YB.A01(0, 3, 126), "https://cdn/img.png").put(YB.A01(3, 5, 124), 320));
        assertEquals("https://cdn/img.png", image.getUrl());
        assertEquals(320, image.getWidth());
        // Height is not in the JSON, so it defaults to 0.
        assertEquals(0, image.getHeight());
        assertNull(YB.A00(null));

        YJ rating = YJ.A00(new JSONObject().put(YJ.A01(0, 5, 122), 4.5).put(YJ.A01(5, 5, 96), 5));
        assertEquals(4.5, rating.getValue(), 0);
        assertEquals(5, rating.getScale(), 0);
        // A rating missing its second key is rejected as null, whereas the image only defaults a
        // missing height.
        assertNull(YJ.A00(new JSONObject().put(YJ.A01(0, 5, 122), 4.5)));

        Y4 adViews = new Y4();
        assertTrue(adViews.ACc(new MediaViewVideoRenderer(app)));
        // An anonymous AdChoicesView subclass is accepted too, so ACc also takes subtypes, while a
        // plain FrameLayout is refused.
        assertTrue(adViews.ACc(new AdChoicesView(app) { }));
        assertFalse(adViews.ACc(new FrameLayout(app)));
    }
}
