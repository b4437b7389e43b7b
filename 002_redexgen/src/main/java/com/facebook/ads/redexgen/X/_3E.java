/*
 * Loads ad content for the Fh view. A0P reports a start through the view's A0A() object, posts a
 * _3A task on the A08() handler with a delay from the request, and passes the content a _3B
 * callback that holds that same task. A0I and A0O also report to A0A() before delegating or
 * forwarding super.A00.
 */
package com.facebook.ads.redexgen.X;

import java.util.Map;

public final class _3E extends _3D {
    public Fh A00;

    public _3E(Fh adView, _39 adPlacement) {
        super(adView, adPlacement);
        this.A00 = adView;
    }

    public static Fh A02(_3E adapter) {
        return adapter.A00;
    }

    @Override
    public final void A0P(_1G adContent, Gg adRequest, Ge adRequestConfig, Map<String, Object> map) {
        this.A00.A0A().A3Z();
        _3A delayedLoadTask = new _3A(this, map, (_1Z) adContent);
        // The task is posted before A0C is called, so it is already pending when the _3B callback
        // receives it.
        A08().postDelayed(delayedLoadTask, adRequest.A05().A05());
        ((_1Z) adContent).A0C(this.A00, super.A09, super.A08.A06, new _3B(this, delayedLoadTask), map);
    }

    @Override
    public final void A0I(String str) {
        _0e sessionController = this.A00.A0A();
        // Any non-null str passes true here, including an empty one.
        sessionController.A3e(str != null);
        super.A0I(str);
    }

    @Override
    public final void A0O() {
        // A3f is reported and super.A00 is forwarded only when it is set; otherwise only A3g is
        // reported.
        if (super.A00 != null) {
            this.A00.A0A().A3f();
            super.A07.A0E(super.A00);
            return;
        }
        this.A00.A0A().A3g();
    }
}
