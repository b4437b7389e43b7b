/*
 * Robolectric tests that feed JSONObjects into ObservableJsonState and a ConfigProvider store,
 * then check the boolean results, listener counts and exceptions that come back, plus direct
 * JsonComparison calls. The changes field counts listener calls and starts at 0 in each test,
 * because JUnit builds a new instance per test method.
 */
package com.facebook.ads.redexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.ads.redexgen.core.AdInitializer;
import com.facebook.ads.redexgen.core.ConfigKey;
import com.facebook.ads.redexgen.core.ConfigProvider;
import com.facebook.ads.redexgen.core.EventContext;
import com.facebook.ads.redexgen.core.JsonComparison;
import com.facebook.ads.redexgen.core.ObservableJsonState;
import com.facebook.ads.redexgen.core.Settings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// ObservableJsonState, JsonComparison and AdInitializer.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonConfigTest {
    private int changes;

    @Test
    public void changeIsDetectedDeeplyAndNotifiedOncePerChange() throws Exception {
        ObservableJsonState state = new ObservableJsonState(ConfigKey.APP_CONFIG);
        state.addListener(() -> changes++);
        // A fresh state has no data, so the first update is a change and returns true.
        assertFalse(state.isDataReady());
        assertTrue(state.updateData(new JSONObject("{\"a\":1,\"b\":[1,{\"c\":null}],\"d\":{\"e\":\"x\"}}"), null));
        // same content: other key order, 1.0 for 1
        assertFalse(state.updateData(new JSONObject("{\"d\":{\"e\":\"x\"},\"b\":[1.0,{\"c\":null}],\"a\":1}"), null));
        // The equal second update returned false and did not notify, so changes is still 1.
        assertEquals(1, changes);
        // Only the nested null became 0, yet that is a change: the two values are of different
        // kinds.
        assertTrue(state.updateData(new JSONObject("{\"a\":1,\"b\":[1,{\"c\":0}],\"d\":{\"e\":\"x\"}}"), null));
        assertEquals(2, changes);
        assertTrue(state.hasConfig());
        assertEquals(0, state.getConfig().getJSONArray("b").getJSONObject(1).getInt("c"));
    }

    @Test
    public void deepEqualityComparesKindsKeysAndOrder() throws Exception {
        // 1 and "1" print the same but are NUMBER and STRING, so they are unequal.
        assertFalse(JsonComparison.areObjectsEqual(new JSONObject("{\"a\":1}"), new JSONObject("{\"a\":\"1\"}")));
        assertFalse(JsonComparison.areObjectsEqual(new JSONObject("{\"a\":1}"), new JSONObject("{\"b\":1}")));
        assertFalse(JsonComparison.areObjectsEqual(new JSONObject("{\"a\":{\"b\":[true]}}"),
                new JSONObject("{\"a\":{\"b\":[false]}}")));
        // Arrays compare by position, so the same elements in another order differ.
        assertFalse(JsonComparison.areArraysEqual(new JSONArray("[1,2]"), new JSONArray("[2,1]")));
        assertTrue(JsonComparison.areArraysMatch(new JSONArray("[]"), new JSONArray("[]")));
        assertTrue(JsonComparison.areArraysEqual(new JSONArray("[[null,\"s\",2.5]]"), new JSONArray("[[null,\"s\",2.5]]")));
    }

    @Test
    public void stateRejectsMissingOrUnwantedData() throws Exception {
        ObservableJsonState single = new ObservableJsonState(ConfigKey.APP_CONFIG);
        // APP_CONFIG wants exactly one object: a null primary or an extra secondary both fail with
        // IllegalArgumentException.
        assertThrows(() -> single.updateData(null, null), IllegalArgumentException.class);
        assertThrows(() -> single.updateData(new JSONObject(), new JSONObject()), IllegalArgumentException.class);
        assertThrows(single::getPrimaryData, IllegalStateException.class);
        assertThrows(single::getSecondaryData, IllegalStateException.class);
        // A Settings lambda returning true makes the state need a secondary object, so a primary
        // alone is rejected.
        Settings two = () -> true;
        ObservableJsonState pair = new ObservableJsonState(two);
        assertThrows(() -> pair.updateData(new JSONObject(), null), IllegalArgumentException.class);
        assertTrue(pair.updateData(new JSONObject(), new JSONObject("{\"s\":1}")));
        assertEquals(1, pair.getSecondaryData().getInt("s"));
    }

    /**
     * Passes only when the thrown class is exactly type, not a subclass; a call that returns
     * normally reaches the AssertionError below.
     */
    private static void assertThrows(Runnable call, Class<? extends Throwable> type) {
        try {
            call.run();
        } catch (Throwable t) {
            assertEquals(type, t.getClass());
            return;
        }
        throw new AssertionError("expected " + type.getSimpleName());
    }

    @Test
    public void configIsAppliedAndReappliedOnChange() throws Exception {
        EventContext context = new EventContext(RuntimeEnvironment.getApplication(), new EventContext.Config("s"), null);
        ConfigProvider provider = new ConfigProvider();
        ObservableJsonState store = provider.getStore(ConfigKey.APP_CONFIG);
        // the config key, as the class itself names it
        String key = AdInitializer.decodeString(0, 9, 109);
        // The store is filled before the initializer exists, so construction must apply v1 and
        // call the ready callback once.
        store.updateData(new JSONObject().put(key, "v1"), null);
        List<String> applied = new ArrayList<>();
        int[] ready = new int[1];
        new AdInitializer(context, provider, (c, value) -> applied.add(value), () -> ready[0]++);
        assertEquals(1, ready[0]);
        store.updateData(new JSONObject().put(key, "v2"), null);
        // A repeated v2 and an update without the key apply nothing, so applied gets v2 only once.
        store.updateData(new JSONObject().put(key, "v2"), null);
        store.updateData(new JSONObject().put("other", 1), null);
        assertEquals(List.of("v1", "v2"), applied);

        // an applier that fails disables its initializer
        new AdInitializer(context, provider, (c, value) -> {
            applied.add("boom");
            throw new IllegalStateException(value);
        }, () -> ready[0]++);
        // The store holds no key when the failing initializer is built, so it applies nothing
        // then; v3 reaches the first initializer and then the failing one, whose exception does
        // not escape updateData, and v4 reaches only the first.
        store.updateData(new JSONObject().put(key, "v3"), null);
        store.updateData(new JSONObject().put(key, "v4"), null);
        assertEquals(List.of("v1", "v2", "v3", "boom", "v4"), applied);
    }
}
