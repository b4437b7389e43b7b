/*
 * Wraps the host context and carries a fixed session Config and an ErrorLogger, both set at
 * construction and never replaced, so code holding the context can reach the session id and report
 * errors without passing them along.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.content.ContextWrapper;

// The SDK's context: the host context plus the current session and the error logger.
public class EventContext extends ContextWrapper {
    public static final class Config {
        private final String sessionId;

        public Config(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getSessionId() {
            return sessionId;
        }
    }

    private final Config config;
    private final ErrorLogger errorLogger;

    public EventContext(Context base, Config config, ErrorLogger errorLogger) {
        super(base);
        this.config = config;
        this.errorLogger = errorLogger;
    }

    public Config getConfig() {
        return config;
    }

    public ErrorLogger getErrorLogger() {
        return errorLogger;
    }
}
