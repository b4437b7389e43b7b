/*
 * Holds the settings an ad manager is created with: display sizes, orientation, creation time,
 * sinks and listeners, cache, loader, request strings, header and code maps, a scheduler and an
 * enabled flag. Each instance field has a final getter and a static setter that takes the target
 * instance and returns the value it stored, so an assignment can be used as an expression.
 * Density, scale and the start and end times are static, so every instance shares one value and
 * any setter call changes it for all of them.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.Nullable;

public final class AdConfig {
    public int screenWidth;
    public int screenHeight;
    public int viewWidth;
    public int viewHeight;
    public int orientation;
    /**
     * Filled in only through setCreatedAt; nothing in this class sets it, so it stays 0 until a
     * caller does.
     */
    public long createdAt;

    public static float density;
    /**
     * Shared by all instances, with no check that the end time comes after the start time; callers
     * decide the order of the two values.
     */
    public static long startTimeMs;
    public static long endTimeMs;
    public static double scale;

    public EventSink eventSink;
    public MetricsSink metricsSink;
    public TouchListener touchListener;
    public AdRendererType policy;
    public AdCache cache;
    public AdLoader loader;
    @Nullable
    public String placementId;
    public Class adClass;
    @Nullable
    public String adTag;
    public String userAgent;
    /**
     * Maps one integer code to another and is read only through lookupCode, which tolerates this
     * field being null.
     */
    public HashMap<Integer, Integer> codeMap;
    /**
     * getHeaders returns this same map object, so changes a caller makes are seen by every holder
     * of this config.
     */
    public Map<Integer, String> headers;
    public ScheduledExecutorService scheduler;
    public boolean enabled;

    /**
     * Writes the class-wide scale and hands the value back; for example, setScale(2.0) stores 2.0
     * for every instance and returns 2.0.
     */
    public static double setScale(double value) {
        scale = value;
        return value;
    }

    public static float getDensity() {
        return density;
    }

    public static float setDensity(float value) {
        density = value;
        return value;
    }

    /**
     * Writes into the given instance rather than into this, so a null instance throws
     * NullPointerException; the other instance setters below follow the same pattern.
     */
    public static int setViewHeight(AdConfig instance, int height) {
        instance.viewHeight = height;
        return height;
    }

    public static int setViewWidth(AdConfig instance, int width) {
        instance.viewWidth = width;
        return width;
    }

    public static int setScreenHeight(AdConfig instance, int height) {
        instance.screenHeight = height;
        return height;
    }

    public static int setScreenWidth(AdConfig instance, int width) {
        instance.screenWidth = width;
        return width;
    }

    public static int setOrientation(AdConfig instance, int value) {
        instance.orientation = value;
        return value;
    }

    public static long getStartTimeMs() {
        return startTimeMs;
    }

    public static long getEndTimeMs() {
        return endTimeMs;
    }

    public static long setEndTimeMs(long value) {
        endTimeMs = value;
        return value;
    }

    public static long setStartTimeMs(long value) {
        startTimeMs = value;
        return value;
    }

    public static long setCreatedAt(AdConfig instance, long value) {
        instance.createdAt = value;
        return value;
    }

    public static EventSink setEventSink(AdConfig instance, EventSink sink) {
        instance.eventSink = sink;
        return sink;
    }

    public static MetricsSink setMetricsSink(AdConfig instance, MetricsSink sink) {
        instance.metricsSink = sink;
        return sink;
    }

    public static TouchListener setTouchListener(AdConfig instance, TouchListener listener) {
        instance.touchListener = listener;
        return listener;
    }

    public static AdRendererType setPolicy(AdConfig instance, AdRendererType policy) {
        instance.policy = policy;
        return policy;
    }

    public static AdCache setCache(AdConfig instance, AdCache cache) {
        instance.cache = cache;
        return cache;
    }

    public static AdLoader setLoader(AdConfig instance, AdLoader loader) {
        instance.loader = loader;
        return loader;
    }

    public static Class setAdClass(AdConfig instance, Class adClass) {
        instance.adClass = adClass;
        return adClass;
    }

    public static String setPlacementId(AdConfig instance, String value) {
        instance.placementId = value;
        return value;
    }

    public static String setAdTag(AdConfig instance, String value) {
        instance.adTag = value;
        return value;
    }

    public static String setUserAgent(AdConfig instance, String value) {
        instance.userAgent = value;
        return value;
    }

    /**
     * Stores the caller's map reference, so later changes to that map show up through lookupCode.
     */
    public static HashMap setCodeMap(AdConfig instance, HashMap map) {
        instance.codeMap = map;
        return map;
    }

    public static Map setHeaders(AdConfig instance, Map map) {
        instance.headers = map;
        return map;
    }

    public static ScheduledExecutorService setScheduler(AdConfig instance, ScheduledExecutorService scheduler) {
        instance.scheduler = scheduler;
        return scheduler;
    }

    public static boolean setEnabled(AdConfig instance, boolean value) {
        instance.enabled = value;
        return value;
    }

    /**
     * Leaves every instance field at its default of 0, false or null until the setters run.
     */
    public AdConfig() {
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    public final int getScreenHeight() {
        return screenHeight;
    }

    public final int getViewWidth() {
        return viewWidth;
    }

    public final int getViewHeight() {
        return viewHeight;
    }

    public final int getOrientation() {
        return orientation;
    }

    public final long getCreatedAt() {
        return createdAt;
    }

    public final EventSink getEventSink() {
        return eventSink;
    }

    public final MetricsSink getMetricsSink() {
        return metricsSink;
    }

    public final TouchListener getTouchListener() {
        return touchListener;
    }

    public final AdRendererType getPolicy() {
        return policy;
    }

    public final AdCache getCache() {
        return cache;
    }

    public final AdLoader getLoader() {
        return loader;
    }

    public final Class getAdClass() {
        return adClass;
    }

    /**
     * Boxes the code and looks it up, returning null both when no map was set and when the code
     * has no entry; with a map {1→5}, lookupCode(1) gives 5 and lookupCode(2) gives null.
     */
    @Nullable
    public final Integer lookupCode(int code) {
        return codeMap == null ? null : codeMap.get(code);
    }

    @Nullable
    public final String getPlacementId() {
        return placementId;
    }

    @Nullable
    public final String getAdTag() {
        return adTag;
    }

    public final String getUserAgent() {
        return userAgent;
    }

    @SuppressLint("PublicMethodReturnMutableCollection")
    public final Map<Integer, String> getHeaders() {
        return headers;
    }

    public final ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public AdConfig(AdConfigParams builder) {
        this();
    }
}
