/*
 * A list signal of kind EJ.A08 whose items all share one item type A00: A06 items count 4 bytes
 * each, A0C items are strings sized by length, and A03 items are Bv objects that size, serialize
 * and compare themselves. The item type drives each method's switch: A06 sums item sizes, A08
 * fills a JSON array and A0A compares the lists item by item.
 */
package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EA<T> extends E2<List<T>> {
    public static byte[] A02;
    public final List<T> A01;
    public final EJ A00;

    static {
        A02();
    }

    public EA(long timestamp, @Nullable EI context, List<T> signalValue, EJ itemType) {
        super(timestamp, context, signalValue, EJ.A08);
        // The same list reference is also stored as the base value, so A01 and A07() refer to one
        // list.
        A01 = signalValue;
        A00 = itemType;
        // Runs after the base constructor; any item type other than A06, A0C or A03 makes
        // construction throw.
        if (!A04_2()) {
            throw new UnsupportedOperationException();
        }
    }

    @SuppressLint("BadMethodUse-java.lang.String.length")
    private int A00(T item) {
        switch (A00) {
            case A06: {
                return 4;
            }
            case A0C: {
                return ((String) item).length();
            }
            case A03: {
                return ((Bv) item).ACe();
            }
        }

        // Not reached for objects built by the constructor, which already rejected other item
        // types.
        throw new UnsupportedOperationException();
    }

    private boolean A04_2() {
        switch (A00) {
        case A06: {
            break;
        }
        case A0C: {
            break;
        }
        case A03: {
            break;
        }
        default: {
            return false;
        }
        }

        return true;
    }

    @Override
    public final int A06() {
        int totalSize = 0;
        // A null or empty list sizes to 0.
        if ((A07() != null) && !(A07().isEmpty())) {
            Iterator<T> iterator = A07().iterator();
            while (iterator.hasNext()) {
                totalSize = A00(iterator.next()) + totalSize;
            }

            return totalSize;
        }

        return 0;
    }

    @Override
    public final JSONObject A08(JSONObject object) throws JSONException {
        JSONArray array = new JSONArray();
        Iterator<T> iterator = A01.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // A06 and A0C items go into the array as they are; A03 items are replaced by their ACt
            // result.
            switch (A00) {
                case A06:
                case A0C: {
                    array.put(item);
                    break;
                }
                case A03: {
                    array.put(((Bv) item).ACt());
                    break;
                }
            }
        }

        object.put(A01(0, 1, 98), array);
        return object;
    }

    @Override
    public final boolean A0A(E2<List<T>> other) {
        List<T> otherValues = other.A07();
        List<T> values = A07();
        // Two null lists match; exactly one null list does not.
        if (values == null || otherValues == null) {
            return values == null && otherValues == null;
        }

        if (other.A07().size() != A07().size()) {
            return false;
        }

        // Compared by position, so [1, 2] and [2, 1] differ. For A03 items, the other list's item
        // runs A7G against this list's item.
        for (int index = 0; index < otherValues.size(); index++) {
            T otherItem = otherValues.get(index);
            T item = values.get(index);
            switch (A00) {
            case A06:
            case A0C: {
                if (!otherValues.get(index).equals(values.get(index))) {
                    return false;
                }

                break;
            }
            case A03: {
                if (!((Bv) otherItem).A7G(item)) {
                    return false;
                }

                break;
            }
            default: {
                break;
            }
            }
        }

        return true;
    }

    // Decodes a string from the packed byte table.
    public static String A01(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(A02, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = (byte) (bytes[index] - key - 119);
        }
        return new String(bytes);
    }

    public static void A02() {
        A02 = new byte[]{79};
    }
}
