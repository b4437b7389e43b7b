package com.video.fxmaster.customviews

import android.content.Context
import android.util.AttributeSet
import com.video.fxmaster.R

/** The record screen's ghost guide card (the `ghostGuide` view of both record layouts). */
class DefaultGhostMediaGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GhostMediaGuideView(context, attrs) {
    // A getter, not a stored value: the base class reads it while it is being constructed.
    override val layoutId: Int
        get() = R.layout.view_ghost_guide
}
