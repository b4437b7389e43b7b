/*
 * A single-method interface, so a lambda can supply the check.
 */
package com.facebook.ads.redexgen.X;

import android.view.View;

// Tells whether a view is one of the ad's own views.
public interface Y3 {
    boolean ACc(View view);
}
