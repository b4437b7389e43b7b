package com.video.fxmaster.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF

/**
 * The first-visit guide over the effect screen: it dims everything but the record button's oval
 * ([setCropRecordButton]); a tap inside it runs the action given to [setClickHighlight].
 */
class EffectGuideView(context: Context) : HomeGuideView(context) {

    fun setCropRecordButton(rect: RectF) = setCropRect(rect)

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.parseColor("#99000000"))
        canvas.drawOval(highlightRect, clearPaint)
    }
}
