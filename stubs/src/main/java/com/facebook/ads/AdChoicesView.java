// Stand-in for the ad SDK's public AdChoicesView (the SDK is not available): a plain view container.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) {
        super(context);
    }
}
