/*
 * Sorts Views by reading this package's LayoutParams from each one; a view carrying any other
 * LayoutParams type makes the cast throw.
 */
package com.facebook.ads.redexgen.core;

import android.view.View;

import java.util.Comparator;

public final class ViewOrderComparator implements Comparator {
    // Views flagged as top-most sort after the others; otherwise order by zIndex.
    private final int compareViews(View first, View second) {
        LayoutParams lp1 = (LayoutParams) first.getLayoutParams();
        LayoutParams lp2 = (LayoutParams) second.getLayoutParams();
        if (lp1.isTopMost != lp2.isTopMost) {
            if (!lp1.isTopMost) {
                return -1;
            }
            return 1;
        }
        // A negative result puts the first view earlier; for example, zIndex 2 against 5 gives -3.
        return lp1.zIndex - lp2.zIndex;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return compareViews((View) obj, (View) obj2);
    }
}
