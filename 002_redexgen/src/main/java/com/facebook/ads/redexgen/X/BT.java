/*
 * ACu adds the snapshot to json under key and returns that same object; A7G tests a match.
 */
package com.facebook.ads.redexgen.X;

import org.json.JSONException;
import org.json.JSONObject;

// A snapshot that writes itself into a JSON object under a name.
public interface BT {
    int ACe();

    JSONObject ACu(Object key, JSONObject json) throws JSONException;

    boolean A7G(Object other);
}
