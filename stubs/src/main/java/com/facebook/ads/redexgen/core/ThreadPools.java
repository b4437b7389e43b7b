// Stand-in for the ad SDK's thread pools (the SDK is not available).
package com.facebook.ads.redexgen.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ThreadPools {
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
