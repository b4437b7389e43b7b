package com.facebook.ads.redexgen.core;

public final class CollectionInfoCompat {
    public final Object info;

    public CollectionInfoCompat(Object info) {
        this.info = info;
    }

    public static CollectionInfoCompat obtain(int rowCount, int columnCount, int selectionMode, int hierarchical, boolean unused, boolean flags) {
        // hierarchical is passed on as a boolean, with any nonzero value becoming true.
        return new CollectionInfoCompat(NodeWrapper.factory.createCollectionInfo(5, rowCount, columnCount, selectionMode, hierarchical != 0, unused));
    }
}
