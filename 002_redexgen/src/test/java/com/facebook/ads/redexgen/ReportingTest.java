/*
 * Robolectric tests of SDK startup, server-response parsing and the reporting paths. The stub
 * ErrorLogger writes into logged, and listenedFe installs a GC.A03 listener that writes into
 * messages and reports before returning an Fe built with "req-1"; assertions then read these
 * lists. Background setup is awaited by queueing a latch task on ThreadPools.executor.
 */
package com.facebook.ads.redexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.view.MotionEvent;

import com.facebook.ads.redexgen.X.Fe;
import com.facebook.ads.redexgen.X.GJ;
import com.facebook.ads.redexgen.X.GK;
import com.facebook.ads.redexgen.X.YP;
import com.facebook.ads.redexgen.X.YQ;
import com.facebook.ads.redexgen.X.YR;
import com.facebook.ads.redexgen.core.AdManager;
import com.facebook.ads.redexgen.core.AdSdkBootstrap;
import com.facebook.ads.redexgen.core.ErrorLogger;
import com.facebook.ads.redexgen.core.EventContext;
import com.facebook.ads.redexgen.core.EventLogger;
import com.facebook.ads.redexgen.core.GC;
import com.facebook.ads.redexgen.core.GU;
import com.facebook.ads.redexgen.core.GV;
import com.facebook.ads.redexgen.core.LogMessage;
import com.facebook.ads.redexgen.core.ThreadPools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// AdSdkBootstrap, AdManager and AdConfig; EventLogger, G9 and YP; GU and GV.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> logged = new ArrayList<>();
    /**
     * Log entries get a "log " prefix and report entries start with the code, so tests can tell
     * which path a message took.
     */
    private final ErrorLogger logger = new ErrorLogger() {
        @Override
        public void log(String category, int code, LogMessage message) {
            logged.add("log " + code + " " + message.getMessage());
        }

        @Override
        public void report(String category, int code, LogMessage message) {
            logged.add(code + " " + message.getMessage());
        }
    };
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();

    private Fe listenedFe() {
        GC.A03().set((message, info, fe) -> {
            messages.add(message);
            reports.add(info);
        });
        return new Fe(app, "req-1");
    }

    @Test
    public void bootstrapForwardsTouchesAndHandlesServerResponses() throws Exception {
        EventContext context = new EventContext(app, new EventContext.Config("s"), logger);
        AdSdkBootstrap.loadAsync(context, "7");
        CountDownLatch setUp = new CountDownLatch(1);
        // Awaiting a task queued on ThreadPools.executor gives background work queued there
        // earlier a chance to finish before the manager is read.
        ThreadPools.executor.execute(setUp::countDown);
        assertTrue(setUp.await(5, TimeUnit.SECONDS));
        AdManager manager = AdSdkBootstrap.managerRef.get();
        assertNotNull(manager);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, manager.config.getViewWidth());
        // A down event dispatched with a null first argument must still reach the manager's touch
        // listener.
        AdSdkBootstrap.dispatchTouchEvent(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(1, manager.config.getTouchListener().touches);

        // Empty and malformed responses make handleResponse return false without throwing.
        assertFalse(manager.handleResponse(""));
        assertFalse(manager.handleResponse("{not json"));
        // keys as AdManager itself names them
        JSONObject bid = new JSONObject().put(AdManager.decodeString(9, 2, 4), "bid-1");
        String response = new JSONObject().put(AdManager.decodeString(7, 2, 121), new JSONObject()
                .put(AdManager.decodeString(0, 2, 119), 9)
                .put(AdManager.decodeString(2, 2, 104), new JSONArray().put(bid))).toString();
        assertTrue(manager.handleResponse(response));
        // The accepted response leaves one record joining PLACEMENT, the number 9, the bid id and
        // DEFAULT with colons.
        assertEquals(List.of("PLACEMENT:9:bid-1:DEFAULT"), manager.cacheStorage.records);
        // No error was logged or reported along the way.
        assertTrue(logged.isEmpty());
    }

    @Test
    public void eventsAndErrorsAreReported() throws Exception {
        new EventLogger(new EventContext(app, new EventContext.Config("s"), logger))
                .logEvent("click", "banner", Collections.singletonMap("k", "v"), "p1", null, null, null);
        // The event went through report, not log: it starts with the code 3202 and has no "log "
        // prefix, and substring(5) drops "3202 " to leave the JSON.
        assertTrue(logged.get(0).startsWith("3202 "));
        JSONObject event = new JSONObject(logged.get(0).substring(5));
        // The map argument must appear serialized as {"k":"v"}, next to the other three values.
        assertTrue(StorageTest.hasValue(event, "click") && StorageTest.hasValue(event, "banner")
                && StorageTest.hasValue(event, "{\"k\":\"v\"}") && StorageTest.hasValue(event, "p1"));

        Fe fe = listenedFe();
        fe.A04().A7g("network", GJ.A12, new GK("timed out"));
        // The identical second error adds no report, so repeats are suppressed.
        fe.A04().A7g("network", GJ.A12, new GK("timed out"));
        assertEquals(1, reports.size());
        assertEquals("timed out", messages.get(0));
        assertTrue(reports.get(0).values().containsAll(List.of("network", String.valueOf(GJ.A12), "req-1")));

        YR pending = new YR();
        YR.A02(pending).add(new YQ("a", "b", "c"));
        // The run must empty the YR queue and add one report whose value joins a, b and c with
        // semicolons and contains batch-7.
        new YP(pending, "batch-7", fe).run();
        assertTrue(YR.A02(pending).isEmpty());
        assertEquals(2, reports.size());
        String data = reports.get(1).values().stream().filter(v -> v.contains("a;b;c")).findFirst().get();
        assertTrue(data.contains("batch-7"));
    }

    @Test
    public void errorReportFailuresAreContained() {
        Fe fe = listenedFe();
        // GC.A02 is reset in finally so a failing call cannot leave it true for later tests.
        GC.A02 = true;
        try {
            fe.A04().A7g("strict", GJ.A19, new GK(new IllegalStateException("inner")));
        } finally {
            GC.A02 = false;
        }
        // without device info or ad settings a strict report carries only its own fields
        assertEquals(1, reports.size());
        assertTrue(messages.get(0).contains("IllegalStateException: inner"));
        assertEquals(3, reports.get(0).size());
        // With the listener cleared, a report goes nowhere: reports stays at one and nothing is
        // thrown.
        GC.A03().set(null);
        fe.A04().A7g("dropped", GJ.A19, new GK("no listener"));
        assertEquals(1, reports.size());
    }

    @Test
    public void deviceAndHostAppInfo() {
        // Level 50 on a scale of 200 is 25 percent, so the info map must hold "25.0" (50 / 200 *
        // 100).
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        Fe fe = listenedFe();
        GU.A0B(fe);
        GU.A08(fe);
        GU.A0D(new float[]{1.5f, 2.5f, 3.5f});
        Map<String, String> info = GU.A02();
        assertTrue(info.containsValue("25.0"));
        assertTrue(info.containsValue(GU.A00()));
        // "2.5" is the middle value of the array passed to GU.A0D.
        assertTrue(info.containsValue("2.5"));

        GV gv = new GV(fe);
        assertEquals(app.getPackageName(), gv.A06());
        assertEquals(Build.MODEL, gv.A09());
        // Robolectric lets the test set the installer package, which gv.A0A() must then return.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "store.app");
        assertEquals("store.app", gv.A0A());
        assertEquals(app.getApplicationInfo().targetSdkVersion, gv.A02());
    }
}
