/*
 * run only forwards to A05, so subclasses put their work there.
 */
package com.facebook.ads.redexgen.X;

// A task whose body is A05.
public abstract class _1N implements Runnable {
    public abstract void A05();

    @Override
    public void run() {
        A05();
    }
}
