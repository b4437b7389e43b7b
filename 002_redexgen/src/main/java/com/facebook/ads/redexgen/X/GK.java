/*
 * data stays null and category 0 until set; with the Throwable constructor, getMessage returns the
 * cause's toString, which GC.A0I puts in its duplicate key.
 */
package com.facebook.ads.redexgen.X;

import org.json.JSONObject;

// An error report: message or cause, custom data and a category.
public class GK extends Exception {
    private JSONObject data;
    private int category;

    public GK(String message) {
        super(message);
    }

    public GK(Throwable cause) {
        super(cause);
    }

    public JSONObject A02() {
        return data;
    }

    public void A03(int category) {
        this.category = category;
    }

    public void A05(JSONObject data) {
        this.data = data;
    }
}
