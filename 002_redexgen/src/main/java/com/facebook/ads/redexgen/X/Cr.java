/*
 * Reads an enumeration of InetAddress values once, in the constructor, into a map keyed by address
 * family. Through BT it writes the map as a nested JSON object, estimates its size and compares
 * two maps entry by entry. Only IPv4 and IPv6 addresses are kept. The map holds one entry per
 * family, so when a family has several addresses the last one enumerated wins.
 */
package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class Cr implements BT {
    public static byte[] A01;
    public final Map<String, String> A00;

    static {
        A03();
    }

    public Cr(Enumeration<InetAddress> addressGenerator) {
        this.A00 = A01(addressGenerator);
    }

    // The second argument is not used.
    public Cr(Enumeration addressGenerator, Cp ignored) {
        this(addressGenerator);
    }

    public static Map<String, String> A01(Enumeration<InetAddress> addressGenerator) {
        Map<String, String> addresses = new HashMap<>();
        while (addressGenerator.hasMoreElements()) {
            InetAddress address = addressGenerator.nextElement();
            // Other InetAddress subclasses are skipped without error.
            if ((address instanceof Inet4Address) || (address instanceof Inet6Address)) {
                String hostAddress = address.getHostAddress();
                String key;
                if (address instanceof Inet4Address) {
                    key = A00(3, 2, 33);
                } else {
                    key = A00(0, 2, 3);
                }
                if (hostAddress.contains(A00(2, 1, 100))) {
                    // Keep only the part before the first '%'.
                    hostAddress = hostAddress.substring(0, hostAddress.indexOf('%'));
                }
                // put replaces an earlier address of the same family, so the map never holds more
                // than two entries.
                addresses.put(key, hostAddress);
            }
        }
        return addresses;
    }

    private final JSONObject A02(String key, JSONObject json) throws JSONException {
        JSONObject addressesJson = new JSONObject();
        boolean foundAddress = false;
        for (Map.Entry<String, String> entry : this.A00.entrySet()) {
            // Entries with a null or empty key or value are left out of the JSON.
            if (!(entry.getKey() == null || entry.getKey().isEmpty() || entry.getValue() == null || entry.getValue().isEmpty())) {
                addressesJson.put(entry.getKey(), entry.getValue());
                foundAddress = true;
            }
        }
        // When no entry qualifies, json is returned unchanged and no empty object is added under
        // key.
        if (foundAddress) {
            json.put(key, addressesJson);
        }
        return json;
    }

    @Override // com.facebook.ads.redexgen.X.BT
    @SuppressLint({"BadMethodUse-java.lang.String.length"})
    public final int ACe() {
        int size = 0;
        for (Map.Entry<String, String> entry : this.A00.entrySet()) {
            size += entry.getKey().length() + entry.getValue().length();
        }
        return size;
    }

    @Override // com.facebook.ads.redexgen.X.BT
    public final JSONObject ACu(Object key, JSONObject json) throws JSONException {
        return A02((String) key, json);
    }

    @Override // com.facebook.ads.redexgen.X.BT
    public final boolean A7G(Object other) {
        Cr otherInfo = (Cr) other;
        if (this.A00 == null) {
            // Two null maps compare equal here, unlike Ca, where null files never match.
            return otherInfo.A00 == null;
        }
        if (otherInfo.A00 == null) {
            return false;
        }
        if (this.A00.size() != otherInfo.A00.size()) {
            return false;
        }
        // Entries are compared pairwise in iteration order.
        Iterator<Map.Entry<String, String>> aIterator = this.A00.entrySet().iterator();
        // bIterator cannot run out, because the sizes were checked first. Both maps are default
        // HashMaps holding at most two entries, so the same keys come out in the same order.
        Iterator<Map.Entry<String, String>> bIterator = otherInfo.A00.entrySet().iterator();
        while (aIterator.hasNext()) {
            Map.Entry<String, String> aEntry = aIterator.next();
            Map.Entry<String, String> bEntry = bIterator.next();
            if (aEntry == null || bEntry == null) {
                return aEntry == null && bEntry == null;
            } else if (aEntry.getKey() != null && !aEntry.getKey().equals(bEntry.getKey())) {
                return false;
            } else {
                if (aEntry.getValue() != null && !aEntry.getValue().equals(bEntry.getValue())) {
                    return false;
                }
            }
        }
        return true;
    }

    // Decodes an obfuscated string stored in A01.
    public static String A00(int start, int length, int magicByte) {
        // Each byte of the slice is XORed with magicByte and then 110.
        byte[] result = Arrays.copyOfRange(A01, start, start + length);
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) ((result[i] ^ magicByte) ^ 110);
        }
        return new String(result);
    }

    public static void A03() {
        A01 = new byte[]{27, 91, 47, 57, 123};
    }
}
