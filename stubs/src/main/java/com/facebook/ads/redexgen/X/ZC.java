// Stand-in for the ad SDK's ad screen controller base (ad rendering is an ad service, not available here).
package com.facebook.ads.redexgen.X;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZC {
    public static final class Skip {
        public int countdownSeconds;
        public int unskippableSeconds;

        public int A02() { return countdownSeconds; }

        public int A03() { return unskippableSeconds; }
    }

    public static final class VideoSettings {
        public final Skip skip = new Skip();

        public Skip A0D() { return skip; }
    }

    public static final class Text {
        public String template = "";

        public String A00() { return template; }
    }

    public static final class AdData {
        public String clickUrl;
        public final VideoSettings video = new VideoSettings();
        public final Text skipText = new Text();

        public VideoSettings A0L() { return video; }

        public Text A0O() { return skipText; }

        public String A0P() { return clickUrl; }

        public Object A0R() { return null; }
    }

    public static class ClickTracker {
        public final List<String> clicks = new ArrayList<>();

        public void A7k(String url, Map<String, String> extras) { clicks.add(url); }
    }

    public static class Toolbar {
        public float progress;
        public int actionMode;
        public String message;

        public void setProgress(float value) { progress = value; }

        public void setToolbarActionMode(int mode) { actionMode = mode; }

        public void setToolbarActionMessage(String text) { message = text; }
    }

    public AdData A09 = new AdData();
    public ClickTracker A0B = new ClickTracker();
    public Toolbar A0D = new Toolbar();
}
