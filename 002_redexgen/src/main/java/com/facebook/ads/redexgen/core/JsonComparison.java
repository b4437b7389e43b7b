/*
 * Compares org.json arrays and objects by structure. Sizes must match first; then each element or
 * key is classified with JsonValueHelper, both sides must get the same classification, and only
 * then does that helper's own equality check run. areArraysMatch just delegates to areArraysEqual.
 */
package com.facebook.ads.redexgen.core;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonComparison {
    public static boolean areArraysEqual(JSONArray array1, JSONArray array2) {
        if (array1.length() != array2.length()) {
            return false;
        }
        for (int i = 0; i < array1.length(); i++) {
            JsonValueHelper array1Type = JsonValueHelper.forArray(array1, i);
            // A difference in kind at an index returns false before any value check is asked for.
            if (array1Type != JsonValueHelper.forArray(array2, i)) {
                return false;
            }
            if (!array1Type.isArrayElementEqual(array1, array2, i)) {
                return false;
            }
        }
        return true;
    }

    public static boolean areArraysMatch(JSONArray myData, JSONArray candidate) {
        return areArraysEqual(myData, candidate);
    }

    public static boolean areObjectsEqual(JSONObject myData, JSONObject candidate) {
        // Equal sizes plus every key of myData being present in candidate means the key sets are
        // identical, so no reverse pass over candidate's keys is needed.
        if (myData.length() != candidate.length()) {
            return false;
        }
        Iterator<String> myDataKeys = myData.keys();
        while (myDataKeys.hasNext()) {
            String key = myDataKeys.next();
            if (!candidate.has(key)) {
                return false;
            }
            JsonValueHelper valueType = JsonValueHelper.forObject(myData, key);
            if (valueType != JsonValueHelper.forObject(candidate, key)) {
                return false;
            }
            if (!valueType.isObjectValueEqual(myData, candidate, key)) {
                return false;
            }
        }
        return true;
    }
}
