// Stand-in for the ad SDK's rewarded-video screen controller (ad rendering is an ad service, not available here): its player, flags and listener, recorded.
package com.facebook.ads.redexgen.X;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Yb extends ZC {
    // Hears the screen's events; records them.
    public static class Listener {
        public final List<String> events = new ArrayList<>();

        public void A3j(String event) { events.add(event); }

        public void A3k(String event, HK hk) { events.add(event); }
    }

    public static class Player {
        public int positionMs;
        public float durationMs;
        public final List<String> calls = new ArrayList<>();

        public int A0d() { return positionMs; }

        public float getDuration() { return durationMs; }

        // pause
        public void A0U() { calls.add("pause"); }

        // release
        public void A0R() { calls.add("release"); }
    }

    public static class Flow {
        public boolean finished;
        public int steps;

        public boolean A07() { return finished; }

        public void A05() { steps++; }
    }

    public static class EventTracker {
        public final List<HK> events = new ArrayList<>();

        public void A0e(LU lu) { events.add(lu); }
    }

    public static class Countdown {
        public boolean done;

        public void A05() { done = true; }
    }

    public static class Controls {
        public boolean shown;

        public void A0V() { shown = true; }
    }

    public static class Host {
        public int finishedWith = -1;

        public void finish(int reason) { finishedWith = reason; }
    }

    public Listener listener;
    public final Player player = new Player();
    public final Flow flow = new Flow();
    public EventTracker tracker;
    public final Countdown countdown = new Countdown();
    public final Controls controls = new Controls();
    public Host host;
    public final Ff context;
    public final AtomicInteger savedPosition = new AtomicInteger();
    public int saves;
    public boolean playerReleased;
    public boolean controlsShown;
    public boolean completed;
    public boolean countingDown;
    public boolean forcedView;
    public boolean forcedTimeViewIncomplete;
    public int closeButtonStyle;
    public int closeButtonRestores;

    public Yb(Ff context) {
        this.context = context;
    }

    public Listener getAudienceNetworkListener() { return listener; }

    public boolean A0f() { return forcedView; }

    public void setForcedTimeViewIncomplete(boolean value) { forcedTimeViewIncomplete = value; }

    public void A0W() { closeButtonRestores++; }

    public int getCloseButtonStyle() { return closeButtonStyle; }

    public static VideoSettings A00(Yb yb) { return yb.A09.video; }

    public static Host A01(Yb yb) { return yb.host; }

    public static Ff A02(Yb yb) { return yb.context; }

    public static Flow A03(Yb yb) { return yb.flow; }

    public static EventTracker A04(Yb yb) { return yb.tracker; }

    public static Countdown A06(Yb yb) { return yb.countdown; }

    public static Player A07(Yb yb) { return yb.player; }

    public static Controls A08(Yb yb) { return yb.controls; }

    public static AtomicInteger A0A(Yb yb) { return yb.savedPosition; }

    // saves the player state
    public static void A0H(Yb yb) { yb.saves++; }

    public static boolean A0J(Yb yb) { return yb.playerReleased; }

    public static boolean A0K(Yb yb) { return yb.controlsShown; }

    public static boolean A0L(Yb yb) { return yb.countingDown; }

    public static boolean A0M(Yb yb, boolean value) { return yb.completed = value; }

    public static boolean A0N(Yb yb, boolean value) { return yb.playerReleased = value; }

    public static boolean A0O(Yb yb, boolean value) { return yb.controlsShown = value; }

    public static boolean A0P(Yb yb, boolean value) { return yb.countingDown = value; }
}
