/*
 * All five values are fixed at construction, so one instance always gives the same cache key. The
 * count and flags are plain ints taken as passed, with no range check here.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

// What an ad request asks for; Yt keys its caches by these values.
public final class Yu {
    private final String placementId;
    private final YX kind;
    private final int adCount;
    /**
     * Null when the request gives no slot size, so callers of A07 must check for it.
     */
    @Nullable
    private final SizeSpec size;
    private final int flags;

    public Yu(String placementId, YX kind, int adCount, @Nullable SizeSpec size, int flags) {
        this.placementId = placementId;
        this.kind = kind;
        this.adCount = adCount;
        this.size = size;
        this.flags = flags;
    }

    public int A03() {
        return flags;
    }

    public YX A04() {
        return kind;
    }

    public int A05() {
        return adCount;
    }

    @Nullable
    public SizeSpec A07() {
        return size;
    }

    public String A08() {
        return placementId;
    }
}
