/*
 * Static entry points that create a single AdManager and route touch events and load requests to
 * it. initManager builds an AdConfig from SdkUtils values, may register app lifecycle tracking,
 * creates the manager and applies any initial response, and only then publishes the manager in
 * managerRef. loadAsync either starts that setup on a background executor when no manager exists
 * yet, or hands the placement to the existing manager in a ResponseTask. Failures are logged
 * through the context's ErrorLogger rather than thrown.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public final class AdSdkBootstrap {
    /**
     * Empty until initManager succeeds. The touch and load paths read it without locking and treat
     * null as not ready.
     */
    public static final AtomicReference<AdManager> managerRef;

    @SuppressLint("CatchGeneralException")
    public static void dispatchTouchEvent(@Nullable Activity activity, MotionEvent event) {
        try {
            if (!SdkUtils.isEnabled(activity)) {
                return;
            }
            AdManager manager = managerRef.get();
            if (manager != null) {
                manager.dispatchTouchEvent(event);
            }
        } catch (Throwable error) {
            EventContext eventContext = SdkHolder.get();
            if (eventContext != null) {
                ErrorLogger errorLogger = eventContext.getErrorLogger();
                errorLogger.log(decodeString(20, 7, 127), LogEvent.ERROR_CODE, new LogMessage(error));
            }
        }
    }

    public static void registerLifecycle(Context context) {
        // Only an Application context posts AppLifecycleTask; any other Context is ignored.
        if (context instanceof Application) {
            TaskDispatcher.post(new AppLifecycleTask());
        }
    }

    /**
     * The request string goes to SetupTask unchanged and may be null.
     */
    public static void runAsync(EventContext eventContext, @Nullable String request) {
        ThreadPools.executor.execute(new SetupTask(eventContext, request));
    }

    @SuppressLint("CatchGeneralException")
    public static void loadAsync(EventContext eventContext, String placementId) {
        if (!SdkUtils.isEnabled(eventContext)) {
            return;
        }
        // With no manager and a placement that stays valid after Validator.normalize, setup starts
        // and this call ends. An invalid placement with no manager falls through and does nothing,
        // because the manager read below is still null.
        if (managerRef.get() == null) {
            if (Validator.isValidPlacement(Validator.normalize(placementId))) {
                runAsync(eventContext, placementId);
                return;
            }
        }
        AdManager manager = managerRef.get();
        if (manager != null) {
            // The response is handled on the executor, not on the caller's thread.
            ThreadPools.executor.execute(new ResponseTask(manager, placementId, eventContext));
        }
    }

    public static void initialize(EventContext eventContext, String response) {
        initManager(eventContext, response);
    }

    @SuppressLint("CatchGeneralException")
    public static synchronized void initManager(EventContext eventContext, @Nullable String response) {
        try {
            if (managerRef.get() == null && SdkUtils.isEnabled(eventContext)) {
                NetworkListener metricsSink = new NetworkListener(eventContext);
                ResponseParser adLoader = new ResponseParser(eventContext);
                // The same ResponseParser supplies the policy and also serves as the loader.
                AdConfig config = new AdConfigBuilder()
                        .setEnabled(true)
                        .setViewWidth(SdkUtils.getViewWidth(eventContext))
                        .setViewHeight(SdkUtils.getViewHeight(eventContext))
                        .setScreenWidth(SdkUtils.getScreenWidth(eventContext))
                        .setScreenHeight(SdkUtils.getScreenHeight(eventContext))
                        .setCodeMap(SdkUtils.getCodeMap())
                        .setEventSink(metricsSink)
                        .setPolicy(adLoader.getPolicy())
                        .setDensity(SdkUtils.getDensity(eventContext))
                        .setRendererType(AdRendererType.DEFAULT)
                        .setUserAgent(SdkUtils.getUserAgent(eventContext))
                        .setHeaders(SdkUtils.getHeaders(eventContext))
                        .setCache(SdkUtils.getCache(eventContext))
                        .setAdClass(Build.class)
                        .setOrientation(SdkUtils.getOrientation(eventContext))
                        .setTouchListener(SdkUtils.getTouchListener(eventContext))
                        .setMetricsSink(SdkUtils.getMetricsSink(eventContext))
                        .setLoader(adLoader)
                        .setAdTag(decodeString(0, 20, 63))
                        .build();
                if (SdkUtils.shouldRegisterLifecycle(eventContext)) {
                    registerLifecycle(eventContext.getApplicationContext());
                }
                AdManager manager = new AdManager(eventContext, config, SdkUtils.getPlacement(eventContext));
                // The initial response is applied before managerRef.set, so callers that find the
                // manager already see its effect.
                if (response != null) {
                    manager.handleResponse(response);
                }
                managerRef.set(manager);
            }
        } catch (Throwable error) {
            // The exception is logged under the tag read from table bytes 20–26. The manager stays
            // unset, so a later call can try again.
            ErrorLogger errorLogger = eventContext.getErrorLogger();
            errorLogger.log(decodeString(20, 7, 127), LogEvent.ERROR_CODE, new LogMessage(error));
        }
    }

    // Decodes an entry of the obfuscated string table.
    public static String decodeString(int offset, int length, int key) {
        // Subtracts key plus 17 from each byte of the slice, with byte overflow wrapping.
        // decodeString(0, 20, 63) reads bytes 0–19 and decodeString(20, 7, 127) reads bytes 20–26
        // of the 27-byte table.
        byte[] out = Arrays.copyOfRange(stringTable, offset, offset + length);
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte)(out[i] - key - 17);
        }
        return new String(out);
    }

    public static byte[] stringTable;

    public static void initStringTable() {
        stringTable = new byte[]{-79, -59, -76, -71, -75, -66, -77, -75, -81, -66, -75, -60, -57, -65, -62, -69, 126, -76, -75, -56, -9, -11, -2, -11, 2, -7, -13};
    }

    static {
        initStringTable();
        managerRef = new AtomicReference<>();
    }
}
