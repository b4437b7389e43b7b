/*
 * Finds the kind of a JSON value by index or key, then compares the same slot in two arrays or
 * objects by that kind. isEqual assumes both values share this constant's kind: the NUMBER, ARRAY
 * and OBJECT cases cast without checking, and NULL returns true outright. Arrays and objects
 * recurse through JsonComparison, so whole trees compare deeply.
 */
package com.facebook.ads.redexgen.core;

import org.json.JSONArray;
import org.json.JSONObject;

// The kind of a JSON value, and equality of two values of that kind.
public enum JsonValueHelper {
    NULL, BOOLEAN, NUMBER, STRING, ARRAY, OBJECT;

    public static JsonValueHelper forArray(JSONArray array, int index) {
        return of(array.opt(index));
    }

    public static JsonValueHelper forObject(JSONObject object, String key) {
        return of(object.opt(key));
    }

    /**
     * A missing entry, where opt returns null, counts as NULL just like JSONObject.NULL; any value
     * not matched below becomes STRING.
     */
    private static JsonValueHelper of(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return NULL;
        }
        if (value instanceof Boolean) {
            return BOOLEAN;
        }
        if (value instanceof Number) {
            return NUMBER;
        }
        if (value instanceof JSONArray) {
            return ARRAY;
        }
        if (value instanceof JSONObject) {
            return OBJECT;
        }
        return STRING;
    }

    public boolean isArrayElementEqual(JSONArray array1, JSONArray array2, int index) {
        return isEqual(array1.opt(index), array2.opt(index));
    }

    public boolean isObjectValueEqual(JSONObject object1, JSONObject object2, String key) {
        return isEqual(object1.opt(key), object2.opt(key));
    }

    private boolean isEqual(Object value1, Object value2) {
        switch (this) {
            case NULL:
                return true;
            case NUMBER:
                Number n1 = (Number) value1;
                Number n2 = (Number) value2;
                // 1 and 1.0 are the same number; whole numbers compare exactly.
                if (isWhole(n1) && isWhole(n2)) {
                    // Integral types compare as longs, so two large longs that would round to the
                    // same double still differ.
                    return n1.longValue() == n2.longValue();
                }
                // Otherwise compare as doubles: Integer 1 and Double 1.0 both give 1.0 and match,
                // and Double.compare also treats NaN as equal to NaN.
                return Double.compare(n1.doubleValue(), n2.doubleValue()) == 0;
            case ARRAY:
                return JsonComparison.areArraysEqual((JSONArray) value1, (JSONArray) value2);
            case OBJECT:
                return JsonComparison.areObjectsEqual((JSONObject) value1, (JSONObject) value2);
            default:
                return String.valueOf(value1).equals(String.valueOf(value2));
        }
    }

    private static boolean isWhole(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }
}
