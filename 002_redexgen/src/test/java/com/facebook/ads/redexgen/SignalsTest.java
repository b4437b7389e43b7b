/*
 * Reads device signals from collectors built on the Robolectric application, encodes them into
 * JSON with A09 or ACu, compares each with a fresh reading through A0B or A7G under sets of E0
 * flags, and registers two of them in the static Dy registry. Shadowed system services change
 * between readings, so a stored signal can be shown to stop matching.
 */
package com.facebook.ads.redexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;

import com.facebook.ads.redexgen.X.AL;
import com.facebook.ads.redexgen.X.AR;
import com.facebook.ads.redexgen.X.Ca;
import com.facebook.ads.redexgen.X.Cg;
import com.facebook.ads.redexgen.X.Cj;
import com.facebook.ads.redexgen.X.Cr;
import com.facebook.ads.redexgen.X.Cy;
import com.facebook.ads.redexgen.X.DB;
import com.facebook.ads.redexgen.X.DC;
import com.facebook.ads.redexgen.X.Ds;
import com.facebook.ads.redexgen.X.Dt;
import com.facebook.ads.redexgen.X.Dy;
import com.facebook.ads.redexgen.X.E0;
import com.facebook.ads.redexgen.X.E2;
import com.facebook.ads.redexgen.X.EA;
import com.facebook.ads.redexgen.X.EJ;
import com.facebook.ads.redexgen.X.ValueSignal;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Device signals collected, encoded as JSON, compared, registered.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignalsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void collectEncodeCompareRegister() throws Exception {
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        Cj keyguard = new Cj(app, new AL());
        // Every new Cg(keyguard).A4p() is a fresh reading, so each comparison below sets this
        // stored signal against the device as it is at that moment.
        E2 secure = new Cg(keyguard).A4p();
        assertTrue(StorageTest.hasValue(secure.A09(true), true));
        assertTrue(secure.A0B(new Cg(keyguard).A4p(), EnumSet.of(E0.A0D, E0.A0C)));
        // no context recorded: a context check never matches
        assertFalse(secure.A0B(new Cg(keyguard).A4p(), EnumSet.of(E0.A0D, E0.A0B)));
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(false);
        // With the device now insecure, the new reading holds false, so even the E0.A0D check
        // alone fails.
        assertFalse(secure.A0B(new Cg(keyguard).A4p(), EnumSet.of(E0.A0D)));

        // no sticky broadcast: a status instead of a value
        E2 status = new Ds(new Dt(app, new AL())).A4p();
        assertTrue(StorageTest.hasValue(status.A09(false), "A06"));

        DC build = new DC(app, new AL());
        E2 abis = new Cy(build).A4p();
        // The test fixes only the length, 64 characters, and leaves the content open.
        assertEquals(64, ((String) abis.A07()).length());
        assertTrue(abis.A0B(new Cy(build).A4p(), EnumSet.of(E0.A0D)));
        // A DB reading over the same DC differs under the same flag, so the two read different
        // data.
        assertFalse(abis.A0B(new DB(build).A4p(), EnumSet.of(E0.A0D)));

        Dy registry = Dy.A01();
        // Dy.A00() is static, so it is read just before registering. It must grow by 24 + 100 −
        // abis.A05(), for example by 94 if A05 were 30. Only the sum is fixed, not each call's
        // share of it.
        long before = Dy.A00();
        registry.A04(1, new AR<>(secure, 1), 20);
        registry.A04(2, new AR<>(abis, 0), 100);
        assertEquals(before + 24 + 100 - abis.A05(), Dy.A00());
        assertEquals(2, registry.A03().size());
    }

    @Test
    public void signalsMatchOnlyWithinTheirTimeWindow() {
        E2<Boolean> early = new ValueSignal<>(0, null, true, EJ.A0B);
        EnumSet<E0> valueAndTime = EnumSet.of(E0.A0D, E0.A0C);
        // The reference is stamped 0. A reading at AL.A08() - 1 still matches, and one at exactly
        // AL.A08() does not.
        assertTrue(early.A0B(new ValueSignal<>(AL.A08() - 1, null, true, EJ.A0B), valueAndTime));
        assertFalse(early.A0B(new ValueSignal<>(AL.A08(), null, true, EJ.A0B), valueAndTime));
        E2<String> text = new ValueSignal<>(0, null, "x", EJ.A0C);
        // For kind EJ.A0C a reading at AL.A08() still matches, so the time bound does not apply to
        // every kind.
        assertTrue(text.A0B(new ValueSignal<>(AL.A08(), null, "x", EJ.A0C), valueAndTime));
        assertFalse(text.A0B(null, valueAndTime));
    }

    @Test
    public void snapshotsAndLists() throws Exception {
        File file = new File(app.getFilesDir(), "snap.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        Ca snap = new Ca(file);
        JSONObject json = snap.ACu("f", new JSONObject());
        assertTrue(StorageTest.hasValue(json.getJSONObject("f"), 3L));
        assertTrue(snap.A7G(new Ca(file)));
        assertFalse(new Ca(null).A7G(new Ca(null)));
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(4);
        }
        // One appended byte changes the file enough that the old snapshot no longer matches a new
        // one.
        assertFalse(snap.A7G(new Ca(file)));

        List<InetAddress> addresses = List.of(InetAddress.getByName("10.0.0.2"), InetAddress.getByName("::1"));
        // Each Cr gets a new enumeration because an Enumeration can be walked only once.
        Cr hosts = new Cr(Collections.enumeration(addresses));
        JSONObject hostsJson = hosts.ACu("ip", new JSONObject()).getJSONObject("ip");
        assertTrue(StorageTest.hasValue(hostsJson, "10.0.0.2"));
        assertTrue(hosts.A7G(new Cr(Collections.enumeration(addresses))));
        // A list holding only the first address differs, so the whole list takes part in the
        // comparison.
        assertFalse(hosts.A7G(new Cr(Collections.enumeration(addresses.subList(0, 1)))));

        EA<String> names = new EA<>(0, null, List.of("ab", "c"), EJ.A0C);
        assertEquals(3 + 8, names.A05());
        assertTrue(names.A0B(new EA<>(0, null, List.of("ab", "c"), EJ.A0C), EnumSet.of(E0.A0D)));
        assertFalse(names.A0B(new EA<>(0, null, List.of("c", "ab"), EJ.A0C), EnumSet.of(E0.A0D)));
        try {
            // The constructor itself refuses EJ.A04 as a list item kind.
            new EA<>(0, null, List.of(1), EJ.A04);
            throw new AssertionError("item kind A04 is not a list item kind");
        } catch (UnsupportedOperationException expected) {
        }
    }
}
