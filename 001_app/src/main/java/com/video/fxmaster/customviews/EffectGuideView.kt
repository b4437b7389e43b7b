package com.video.fxmaster.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

/**
 * The first-visit guide over the effect screen: it dims everything but the record button's rect
 * ([setCropRecordButton]); a tap inside that rect runs the action given to [setClickHighlight].
 */
class EffectGuideView(context: Context) : View(context) {

    private var cropRect = RectF()
    private var onClickHighlight: (() -> Unit)? = null

    fun setCropRecordButton(rect: RectF) {
        cropRect = rect
        invalidate()
    }

    fun setClickHighlight(action: () -> Unit) {
        onClickHighlight = action
    }

    override fun onDraw(canvas: Canvas) {
        val path = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addOval(cropRect, Path.Direction.CW)
        }
        canvas.save()
        canvas.clipPath(path)
        canvas.drawColor(Color.parseColor("#99000000"))
        canvas.restore()
    }

    // Swallows every touch so the screen below waits for the guide.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && cropRect.contains(event.x, event.y)) {
            onClickHighlight?.invoke()
        }
        return true
    }
}
