package com.facebook.ads.redexgen.core;

public final class CollectionInfoCompat {
    public final Object info;

    public CollectionInfoCompat(Object info2) {
        this.info = info2;
    }

    public static CollectionInfoCompat obtain(int rowCount, int columnCount, int hierarchical, int selectionMode, boolean itemCount, boolean flags) {
        // selectionMode is passed on as a boolean, with any nonzero value becoming true.
        return new CollectionInfoCompat(NodeWrapper.factory.createCollectionInfo(5, rowCount, columnCount, hierarchical, selectionMode != 0, itemCount));
    }
}
