/*
 * Plain messages go to log; failures with their throwable go to logError.
 */
package com.facebook.ads.redexgen.core;

public interface FileQueueLogger {
    void log(String message);

    void logError(String message, Throwable error);
}
