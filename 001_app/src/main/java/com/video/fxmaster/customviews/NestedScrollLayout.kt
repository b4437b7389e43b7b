package com.video.fxmaster.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * The home screen's scrolling body: banner, category tabs and effect pages scroll together, and
 * the pages' lists hand it the scroll they don't use.
 */
class NestedScrollLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NestedScrollView(context, attrs)
