// Stand-in for an ad-rendering view of the ad SDK (the SDK is not available): a plain view container.
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.widget.FrameLayout;

public class ZL extends FrameLayout {
    public ZL(Context context) {
        super(context);
    }
}
