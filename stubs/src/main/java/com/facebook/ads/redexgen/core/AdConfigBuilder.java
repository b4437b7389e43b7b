// Stand-in for the ad SDK's ad config builder (the SDK is not available): AdConfig takes its values through its static setters.
package com.facebook.ads.redexgen.core;

import java.util.HashMap;
import java.util.Map;

public final class AdConfigBuilder extends AdConfigParams {
    public AdConfigBuilder setEnabled(boolean v) { enabled = v; return this; }

    public AdConfigBuilder setViewWidth(int v) { viewWidth = v; return this; }

    public AdConfigBuilder setViewHeight(int v) { viewHeight = v; return this; }

    public AdConfigBuilder setScreenWidth(int v) { screenWidth = v; return this; }

    public AdConfigBuilder setScreenHeight(int v) { screenHeight = v; return this; }

    public AdConfigBuilder setOrientation(int v) { orientation = v; return this; }

    public AdConfigBuilder setDensity(float v) { density = v; return this; }

    public AdConfigBuilder setCodeMap(HashMap v) { codeMap = v; return this; }

    public AdConfigBuilder setHeaders(Map v) { headers = v; return this; }

    public AdConfigBuilder setEventSink(EventSink v) { eventSink = v; return this; }

    public AdConfigBuilder setMetricsSink(MetricsSink v) { metricsSink = v; return this; }

    public AdConfigBuilder setTouchListener(TouchListener v) { touchListener = v; return this; }

    public AdConfigBuilder setPolicy(AdRendererType v) { policy = v; return this; }

    public AdConfigBuilder setRendererType(AdRendererType v) { rendererType = v; return this; }

    public AdConfigBuilder setCache(AdCache v) { cache = v; return this; }

    public AdConfigBuilder setLoader(AdLoader v) { loader = v; return this; }

    public AdConfigBuilder setAdClass(Class v) { adClass = v; return this; }

    public AdConfigBuilder setUserAgent(String v) { userAgent = v; return this; }

    public AdConfigBuilder setAdTag(String v) { adTag = v; return this; }

    public AdConfig build() {
        AdConfig config = new AdConfig(this);
        AdConfig.setEnabled(config, enabled);
        AdConfig.setViewWidth(config, viewWidth);
        AdConfig.setViewHeight(config, viewHeight);
        AdConfig.setScreenWidth(config, screenWidth);
        AdConfig.setScreenHeight(config, screenHeight);
        AdConfig.setOrientation(config, orientation);
        AdConfig.setDensity(density);
        AdConfig.setCodeMap(config, codeMap);
        AdConfig.setHeaders(config, headers);
        AdConfig.setEventSink(config, eventSink);
        AdConfig.setMetricsSink(config, metricsSink);
        AdConfig.setTouchListener(config, touchListener);
        AdConfig.setPolicy(config, policy != null ? policy : rendererType);
        AdConfig.setCache(config, cache);
        AdConfig.setLoader(config, loader);
        AdConfig.setAdClass(config, adClass);
        AdConfig.setUserAgent(config, userAgent);
        AdConfig.setAdTag(config, adTag);
        AdConfig.setCreatedAt(config, System.currentTimeMillis());
        return config;
    }
}
