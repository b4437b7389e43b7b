/*
 * Writes its value under "v" and matches another signal on value equality alone, without comparing
 * timestamps.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

// A boolean (EJ.A0B) or string (EJ.A0C) signal.
public final class ValueSignal<T> extends E2<T> {
    public ValueSignal(long timestamp, @Nullable EI context, T value, EJ kind) {
        super(timestamp, context, value, kind);
    }

    @Override
    public int A06() {
        // Strings count their bytes in the platform default charset, so "abc" counts 3; booleans
        // always count 1.
        return A07() instanceof String ? ((String) A07()).getBytes().length : 1;
    }

    @Override
    public JSONObject A08(JSONObject object) throws JSONException {
        object.put("v", A07());
        return object;
    }

    @Override
    public boolean A0A(E2<T> other) {
        return A07().equals(other.A07());
    }
}
