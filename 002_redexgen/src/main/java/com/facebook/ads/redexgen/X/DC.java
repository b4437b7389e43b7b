/*
 * The ABIs and the feature list are read once in the constructor, so later signals see the values
 * of that moment. The static A09 and A0D hand collectors those same arrays, not copies.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.os.Build;

// Source of build signals: the supported ABIs and the system features.
public final class DC extends B8 {
    private final String[] abis;
    private final FeatureInfo[] features;

    public DC(Context context, AL config) {
        super(context, config);
        this.abis = Build.SUPPORTED_ABIS;
        this.features = context.getPackageManager().getSystemAvailableFeatures();
    }

    public static FeatureInfo[] A09(DC dc) {
        return dc.features;
    }

    public static String[] A0D(DC dc) {
        return dc.abis;
    }
}
