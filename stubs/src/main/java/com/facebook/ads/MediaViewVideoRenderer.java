// Stand-in for the ad SDK's public MediaViewVideoRenderer (the SDK is not available): a plain view container.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaViewVideoRenderer extends FrameLayout {
    public MediaViewVideoRenderer(Context context) {
        super(context);
    }
}
