// Stand-in for the ad SDK's ad placements (an ad service, not available here): a numeric id.
package com.facebook.ads.redexgen.core;

public final class AdPlacement {
    public final int id;

    private AdPlacement(int id) {
        this.id = id;
    }

    public static AdPlacement fromId(int id) {
        return new AdPlacement(id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdPlacement && ((AdPlacement) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
