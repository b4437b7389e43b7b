// Stand-in for the ad SDK's banner ad listener (an ad service, not available here).
package com.facebook.ads.redexgen.X;

import android.view.View;

import com.facebook.ads.AdError;

public interface _20 {
    void A9J(_1k ad);

    void A9K(_1k ad);

    void A9L(_1k ad);

    void A9M(_1k ad);

    void A9N(_1k ad, View view);

    void A9O(_1k ad, AdError error);
}
