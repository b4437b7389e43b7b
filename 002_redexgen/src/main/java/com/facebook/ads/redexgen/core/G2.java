/*
 * Holds one view with its current ViewPropertyAnimator and Gd state, both null until set. The
 * static setters A02 and A03 return the value stored, so a caller can assign and use it in one
 * expression; removeOnCancel is fixed at construction.
 */
package com.facebook.ads.redexgen.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

// Fade of one view: the view, its running animator and the state it reached.
public final class G2 {
    public final View view;
    public final boolean removeOnCancel;
    public ViewPropertyAnimator animator;
    public Gd state;

    public G2(View view, boolean removeOnCancel) {
        this.view = view;
        this.removeOnCancel = removeOnCancel;
    }

    public static View A00(G2 g2) {
        return g2.view;
    }

    public static ViewPropertyAnimator A01(G2 g2) {
        return g2.animator;
    }

    public static ViewPropertyAnimator A02(G2 g2, ViewPropertyAnimator animator) {
        g2.animator = animator;
        return animator;
    }

    public static Gd A03(G2 g2, Gd state) {
        g2.state = state;
        return state;
    }

    public static boolean A06(G2 g2) {
        return g2.removeOnCancel;
    }
}
