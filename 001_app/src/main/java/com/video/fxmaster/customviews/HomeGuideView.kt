package com.video.fxmaster.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

/**
 * Dims the screen except for one highlighted rectangle; a tap inside it runs the click callback.
 */
open class HomeGuideView(context: Context) : View(context) {

    protected var highlightRect = RectF()
    private var onClickHighlight: (() -> Unit)? = null
    protected val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setCropRect(rect: RectF) {
        highlightRect = rect
        invalidate()
    }

    fun setClickHighlight(listener: () -> Unit) {
        onClickHighlight = listener
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.parseColor("#99000000"))
        canvas.drawRect(highlightRect, clearPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && highlightRect.contains(event.x, event.y)) {
            onClickHighlight?.invoke()
        }
        return true
    }
}
