// Stand-in for the ad SDK's touch tracking (an ad service, not available here): counts the touches it is given.
package com.facebook.ads.redexgen.core;

import android.view.MotionEvent;

public final class TouchListener {
    public int touches;

    public void onTouch(MotionEvent event) {
        touches++;
    }
}
