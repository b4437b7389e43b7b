/*
 * Supplies a bitmap for a resource id, or null when none is produced.
 */
package com.video.fxmaster.customviews

import android.content.Context
import android.graphics.Bitmap

interface ScrollingImageViewBitmapLoader {
    fun loadBitmap(context: Context, resId: Int): Bitmap?;
}
