package com.video.fxmaster.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.video.fxmaster.R

/**
 * The home screen's gift button: a gift image with a small close mark; the close mark hides it
 * and tells the listener given to [setSetOnClickHide].
 */
class GiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var onClickHide: (() -> Unit)? = null

    init {
        addView(ImageView(context).apply { setImageResource(R.drawable.ic_gift) },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val close = ImageView(context).apply { setImageResource(R.drawable.ic_main_close) }
        close.setOnClickListener {
            hide()
            onClickHide?.invoke()
        }
        val size = SizeUtils.dp2px(16f)
        addView(close, LayoutParams(size, size, Gravity.END or Gravity.TOP))
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setSetOnClickHide(listener: () -> Unit) {
        onClickHide = listener
    }
}
