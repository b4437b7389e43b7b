/*
 * An exception built from a message or a cause, carrying an int category that stays 0 until
 * setCategory.
 */
package com.facebook.ads.redexgen.core;

public class LogMessage extends Exception {
    private int category;

    public LogMessage(String message) {
        super(message);
    }

    public LogMessage(Throwable cause) {
        super(cause);
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
