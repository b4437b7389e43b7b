// Stand-in for the ad SDK's ad session (an ad service, not available here): hands touches to the config's touch listener.
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.view.MotionEvent;

public final class AdSession {
    private final AdConfig config;

    private AdSession(AdConfig config) {
        this.config = config;
    }

    public static AdSession create(Context context, AdConfig config) {
        return new AdSession(config);
    }

    public void dispatchTouchEvent(MotionEvent event) {
        if (config.getTouchListener() != null) {
            config.getTouchListener().onTouch(event);
        }
    }
}
