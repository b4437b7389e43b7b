// Stand-in for the ad SDK's ad config values (the SDK is not available): what AdConfigBuilder collects.
package com.facebook.ads.redexgen.core;

import java.util.HashMap;
import java.util.Map;

public class AdConfigParams {
    protected boolean enabled;
    protected int viewWidth;
    protected int viewHeight;
    protected int screenWidth;
    protected int screenHeight;
    protected int orientation;
    protected float density;
    protected HashMap codeMap;
    protected Map headers;
    protected EventSink eventSink;
    protected MetricsSink metricsSink;
    protected TouchListener touchListener;
    protected AdRendererType policy;
    protected AdRendererType rendererType;
    protected AdCache cache;
    protected AdLoader loader;
    protected Class adClass;
    protected String userAgent;
    protected String adTag;
}
