/*
 * Animator callbacks that move G2 to a new state when an animation ends or is cancelled. After
 * that they detach the listener from the object held in G2.A01 and clear that reference through
 * G2.A02.
 */
package com.facebook.ads.redexgen.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class GN extends AnimatorListenerAdapter {
    public final G2 A00;

    public GN(G2 g2) {
        this.A00 = g2;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        G2.A03(this.A00, Gd.A02);
        if (G2.A01(this.A00) != null) {
            G2.A01(this.A00).setListener(null);
            G2.A02(this.A00, null);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        // On cancel, G2.A00 is passed to aW.A0K only when G2.A06 is true; its alpha is forced to 0
        // either way before the state becomes Gd.A04.
        if (G2.A06(this.A00)) {
            aW.A0K(G2.A00(this.A00));
        }
        G2.A00(this.A00).setAlpha(0.0f);
        G2.A03(this.A00, Gd.A04);
        if (G2.A01(this.A00) != null) {
            G2.A01(this.A00).setListener(null);
            G2.A02(this.A00, null);
        }
    }
}
