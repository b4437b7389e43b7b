/*
 * Gives every RecyclerView item the same pixel offsets: equal spacing on the left and right, plus
 * fixed spacing on the top and bottom.
 */
package com.video.fxmaster.ui.activities

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(private val horizontal: Int, private val top: Int, private val bottom: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(horizontal, top, horizontal, bottom)
    }
}
