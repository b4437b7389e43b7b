/*
 * Returns true when the view is a MediaViewVideoRenderer, AdChoicesView, AdOptionsView, ZL or Po.
 * A null view gives false.
 */
package com.facebook.ads.redexgen.X;

import android.view.View;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaViewVideoRenderer;

public final class Y4 implements Y3 {
    @Override
    public final boolean ACc(View view) {
        return view instanceof MediaViewVideoRenderer || view instanceof AdChoicesView || view instanceof AdOptionsView || view instanceof ZL || view instanceof Po;
    }
}
