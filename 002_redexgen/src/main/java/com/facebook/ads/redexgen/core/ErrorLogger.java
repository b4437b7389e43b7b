/*
 * Both take the same arguments; implementations decide how each kind is delivered.
 */
package com.facebook.ads.redexgen.core;

// Receives the SDK's error reports (log) and event reports (report).
public interface ErrorLogger {
    void log(String category, int code, LogMessage message);

    void report(String category, int code, LogMessage message);
}
