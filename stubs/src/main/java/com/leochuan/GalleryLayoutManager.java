// Stand-in for com.leochuan.GalleryLayoutManager (not served by any registry), written from its one
// caller: a horizontal gallery. Items of one size sit side by side, itemSpace apart; the first and
// the last item can scroll to the middle of the list, so a snap helper can centre any of them.
package com.leochuan;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

public class GalleryLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static class Builder {
        final int itemSpace;
        /** Settings the caller passes whose meaning it doesn't show; this flat gallery keeps them unused. */
        public int j;
        public int c;
        public int k;
        public boolean l;
        public float e;
        public float f;

        public Builder(Context context, int itemSpace) {
            this.itemSpace = itemSpace;
        }
    }

    private final int itemSpace;
    /** How far the list has scrolled, in px: item p is in the middle when offset == p * interval. */
    private int offset;
    private int interval;
    private int pendingPosition = RecyclerView.NO_POSITION;

    public GalleryLayoutManager(Builder builder) {
        itemSpace = builder.itemSpace;
    }

    /** Another setting the caller passes without showing its meaning; unused here. */
    public void a(boolean value) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        interval = getDecoratedMeasuredWidth(first) + itemSpace;
        recycler.recycleView(first);
        if (pendingPosition != RecyclerView.NO_POSITION) {
            offset = pendingPosition * interval;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        offset = Math.max(0, Math.min(offset, maxOffset()));
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(offset + dx, maxOffset()));
        int consumed = target - offset;
        offset = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    /** Which way to scroll to bring the item in; a snap helper needs it to settle a fling. */
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        return new PointF(Math.signum(targetPosition * interval - offset), 0);
    }

    private int maxOffset() {
        return (getItemCount() - 1) * interval;
    }

    /** Lays out the items that show between the list's edges; unused views go back to the pool. */
    private void fill(RecyclerView.Recycler recycler) {
        int middle = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int position = 0; position < getItemCount(); position++) {
            int centre = middle + position * interval - offset;
            if (centre + interval / 2 < 0 || centre - interval / 2 > getWidth()) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int itemHeight = getDecoratedMeasuredHeight(view);
            int top = getPaddingTop() + (height - itemHeight) / 2;
            layoutDecorated(view, centre - width / 2, top, centre - width / 2 + width, top + itemHeight);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
