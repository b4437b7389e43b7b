// Stand-in for the ad SDK's public AdOptionsView (the SDK is not available): a plain view container.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context) {
        super(context);
    }
}
