/*
 * Robolectric tests that drive ad loaders, views and screens by calling their callback objects
 * directly, then inspect recording fields such as _6r.sent, lifecycle lists and listener call
 * lists. The ff and placement fields are rebuilt for every test because JUnit makes a new instance
 * per test method, but _6r.sent is reached through the class, so counts in it carry over unless
 * cleared. Delayed work runs by idling the main Looper for a set time, so timeouts fire without
 * real waiting.
 */
package com.facebook.ads.redexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.ads.AdError;
import com.facebook.ads.redexgen.X.AdLoadListener;
import com.facebook.ads.redexgen.X.Ff;
import com.facebook.ads.redexgen.X.Fh;
import com.facebook.ads.redexgen.X.Ge;
import com.facebook.ads.redexgen.X.Gg;
import com.facebook.ads.redexgen.X.Gi;
import com.facebook.ads.redexgen.X.LU;
import com.facebook.ads.redexgen.X.MA;
import com.facebook.ads.redexgen.X.SizeSpec;
import com.facebook.ads.redexgen.X.Xz;
import com.facebook.ads.redexgen.X.YA;
import com.facebook.ads.redexgen.X.YU;
import com.facebook.ads.redexgen.X.YX;
import com.facebook.ads.redexgen.X.Yb;
import com.facebook.ads.redexgen.X.Yk;
import com.facebook.ads.redexgen.X.Yo;
import com.facebook.ads.redexgen.X.Yr;
import com.facebook.ads.redexgen.X.Yt;
import com.facebook.ads.redexgen.X.Yu;
import com.facebook.ads.redexgen.X._1Z;
import com.facebook.ads.redexgen.X._1k;
import com.facebook.ads.redexgen.X._1n;
import com.facebook.ads.redexgen.X._1p;
import com.facebook.ads.redexgen.X._2C;
import com.facebook.ads.redexgen.X._39;
import com.facebook.ads.redexgen.X._3E;
import com.facebook.ads.redexgen.X._3I;
import com.facebook.ads.redexgen.X._3J;
import com.facebook.ads.redexgen.X._3M;
import com.facebook.ads.redexgen.X._3N;
import com.facebook.ads.redexgen.X._3Q;
import com.facebook.ads.redexgen.X._6r;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Yt cache freshness, ad-load callbacks and rewarded-video events.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCallbacksTest {
    private final Ff ff = new Ff(RuntimeEnvironment.getApplication());
    private final _39 placement = new _39("p1", "fmt");

    @Test
    public void cacheFreshness() {
        Yu banner = new Yu("p1", YX.A02, 1, new SizeSpec(320, 50), 0);
        assertFalse(Yt.A08(banner));
        Yt.A06(banner);
        assertTrue(Yt.A08(banner));
        // A spec differing only in YX.A03 and a null size: Yt.A06 alone does not make Yt.A08 pass
        // for it, while Yt.A05 with 60_000 does, so the two kinds follow different rules.
        Yu other = new Yu("p1", YX.A03, 1, null, 0);
        Yt.A06(other);
        assertFalse(Yt.A08(other));
        Yt.A05(60_000, other);
        assertTrue(Yt.A08(other));
        assertNull(Yt.A02(banner));
        // The value is stored under a new but equal Yu and found with the original banner, so
        // lookups must match specs by value, not by object identity.
        Yt.A07("cached", new Yu("p1", YX.A02, 1, new SizeSpec(320, 50), 0));
        assertEquals("cached", Yt.A02(banner));
    }

    /**
     * Builds a _3Q whose A01 already points at ad, so callbacks carrying that ad count as current;
     * the Ge maps three Gi keys to the single-entry lists "load", "imp" and "click" before A0P
     * starts the load.
     */
    private _3Q rewardedLoader(_1p ad) {
        _3Q loader = new _3Q(ff, placement);
        loader.A07 = new AdLoadListener();
        loader.A01 = ad;
        Ge urls = new Ge().put(Gi.A04, List.of("load")).put(Gi.A03, List.of("imp")).put(Gi.A02, List.of("click"));
        loader.A0P(ad, new Gg(10_000), urls, new HashMap<>());
        return loader;
    }

    @Test
    public void rewardedLoadSendsEachTrackingPingOnce() {
        _6r.sent.clear();
        _1p ad = new _1p();
        _3Q loader = rewardedLoader(ad);
        _2C callbacks = ad.listener;
        // A callback for a different _1p must be ignored, so A02 stays null until the loader's own
        // ad reports in.
        callbacks.A9t(new _1p());
        assertNull(loader.A02);
        callbacks.A9t(ad);
        assertSame(ad, loader.A02);
        callbacks.A9w(ad, new YU(1001, "late"));
        callbacks.A9u(ad);
        callbacks.A9u(ad);
        callbacks.A9s(ad);
        callbacks.A9s(ad);
        // Pings are deduplicated: only the load ping plus one imp and one click, while lifecycle
        // and A07.calls keep the repeated entries.
        assertEquals(3, _6r.sent.size());
        assertTrue(_6r.sent.get(0).startsWith("load {"));
        assertEquals(List.of("imp", "click"), _6r.sent.subList(1, 3));
        assertEquals(List.of("release", "done", "impression", "impression"), loader.lifecycle);
        assertEquals(List.of("A0F", "A0C", "A0C"), loader.A07.calls);
        try {
            loader.A0O();
            throw new AssertionError("an ad that isn't loaded can't show");
        } catch (IllegalStateException expected) {
        }
        ad.loaded = true;
        loader.A0O();

        // no answer: the timeout releases the ad and reports the load once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The answered loader gets no extra ping from the idle, so its timeout has no effect after
        // the ad responded.
        assertEquals(3, _6r.sent.size());
        _1p silent = new _1p();
        // The sent list is not cleared between the two loaders, so the silent loader's single load
        // report takes it from 3 to 4; its lifecycle puts timeout before release and done.
        _3Q slow = rewardedLoader(silent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(List.of("timeout", "release", "done"), slow.lifecycle);
        assertTrue(silent.released);
        assertEquals(4, _6r.sent.size());
    }

    @Test
    public void bannerInterstitialViewAndCacheCallbacks() {
        _3J banner = new _3J(ff, placement);
        banner.A07 = new AdLoadListener();
        _1k bannerAd = new _1k();
        // Each banner callback goes through a fresh _3I wrapper, yet both land on the same _3J, so
        // results are read only from the _3J.
        new _3I(banner).A9K(bannerAd);
        new _3I(banner).A9O(bannerAd, new AdError(1002, "no fill"));
        assertSame(bannerAd, banner.A02);
        assertFalse(banner.A0D);
        assertEquals(List.of("A0F", "A0G 1002"), banner.A07.calls);

        _3N interstitial = new _3N(ff, placement);
        interstitial.A07 = new AdLoadListener();
        _1n current = new _1n();
        // Setting A01 marks current as the live ad, so the first A9T, for another _1n with code 1,
        // must change nothing.
        interstitial.A01 = current;
        _3M callbacks = new _3M(interstitial, () -> { });
        callbacks.A9T(new _1n(), new AdError(1, "stale"));
        callbacks.A9T(current, new AdError(1001, "no fill"));
        callbacks.A9P(current, "", true);
        assertEquals(List.of("release", "done"), interstitial.lifecycle);
        assertEquals(List.of("A0G 1001", "A0C"), interstitial.A07.calls);
        // ff.A0A().calls holds only the 1001 failure, so the stale error never reached it.
        assertEquals(List.of("A4O 1001"), ff.A0A().calls);

        Fh viewContext = new Fh(RuntimeEnvironment.getApplication());
        _3E view = new _3E(viewContext, placement);
        view.A07 = new AdLoadListener();
        _1Z viewAd = new _1Z();
        view.A0P(viewAd, new Gg(5_000), new Ge(), new HashMap<>());
        view.A0I(null);
        view.A0O();
        assertEquals(List.of("A3Z", "A3e false", "A3g"), viewContext.A0A().calls);
        assertSame(view, viewAd.listener.adapter);

        YA owner = new YA(ff, placement);
        owner.listener = new YA.Listener();
        _1p pending = new _1p();
        new Xz(owner, pending, true).A8r();
        assertSame(pending, owner.A0W);
        // The second Xz carries a new _1p and false; A8k must clear A0W and release the earlier
        // pending ad, not the one passed in.
        new Xz(owner, new _1p(), false).A8k();
        assertNull(owner.A0W);
        assertTrue(pending.released);
        assertEquals(List.of("A9m", "A8Q", "A98 2000"), owner.listener.calls);
    }

    @Test
    public void rewardedVideoScreenEvents() {
        Yb screen = new Yb(ff);
        screen.listener = new Yb.Listener();
        screen.forcedView = true;
        screen.player.durationMs = 3000;
        screen.A09.video.skip.unskippableSeconds = 5;
        new Yo(screen).A03(new LU(1500));
        // Progress is 1500 of a 3000 ms duration, so 50 percent: 1500 / 3000 * 100.
        assertEquals(50f, screen.A0D.progress, 0.01f);
        assertEquals(0, screen.closeButtonRestores);
        // No close-button restore happened at 1500 ms; the 3000 ms event, which reaches
        // durationMs, causes one even though unskippableSeconds is 5.
        new Yo(screen).A03(new LU(3000));
        assertEquals(1, screen.closeButtonRestores);
        // The countdown reaching zero ends it even with no listener set.
        Yb unheard = new Yb(ff);
        unheard.countingDown = true;
        new Yo(unheard).A03(new LU(0));
        assertTrue(unheard.countdown.done);
        assertFalse(unheard.countingDown);

        // Two MA events: the player must see pause and release once in total, while the listener
        // receives both events.
        new Yr(screen).A03(new MA());
        new Yr(screen).A03(new MA());
        assertEquals(List.of("pause", "release"), screen.player.calls);
        assertEquals(2, screen.listener.events.size());

        // With no clickUrl the first Yk run records no click, yet flow.steps ends at 2, so both
        // runs advance the flow.
        new Yk(screen).A03();
        assertTrue(screen.A0B.clicks.isEmpty());
        screen.A09.clickUrl = "https://click";
        new Yk(screen).A03();
        assertEquals(List.of("https://click"), screen.A0B.clicks);
        assertEquals(List.of("A2Z"), ff.A0A().calls);
        assertEquals(2, screen.flow.steps);
    }
}
