/*
 * Draws a circular control with three looks, chosen by currentState in onDraw: idle shows a
 * translucent ring around a filled disc with an optional number, progress shows a clockwise arc
 * from the top plus a small rounded square, and complete shows a full ring around a bitmap.
 * onSizeChanged precomputes the arc, square and bitmap rectangles from the current size and
 * fraction fields. Each draw method reconfigures one shared Paint before drawing. Setting
 * currentState resets currentProgress to 0, so progress must be assigned after the state.
 */
package com.video.fxmaster.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.video.fxmaster.R

class RoundProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0
) : View(context, attrs, defStyleAttr) {

    //圆弧的颜色
    var color: Int = Color.parseColor("#ff5a37")
    //idle text color
    var idleTextColor: Int = Color.parseColor("#ffffff")
    //圆环的宽度
    var borderWidth = SizeUtils.dp2px(4f).toFloat()
    //idle状态下  外层圆环的透明度
    var idleOutCircleAlpha = 0.5f
    //idle状态下    内层圆环的半径比例
    var idleInnerCircleFractor:Float = (20 / 28f)
    var idleText:Int = 1
    var idleTextShowOrNot:Boolean = false

    @SuppressLint("RestrictedApi")
    fun getTypeface():Typeface?{
        // API 26 and up loads the bundled font resource; older versions fall back to the system
        // bold sans-serif.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Typeface.create(context.resources.getFont(R.font.montserrat_bold), Typeface.NORMAL)
        else Typeface.create("sans-serif", Typeface.BOLD)
    }

    //进度状态下内层的圆角矩形比例
    var roundRectFractor = 12 / 28f
    // 完成后内层的图片比例
    var completeRoundRectFractor = 20 / 28f
    //进度条上内层的圆角矩形半径
    var progressRoundRectRadius = SizeUtils.dp2px(5f).toFloat()
    /**
     * Decoded on first access, which happens the first time the complete state is drawn.
     */
    private val completeInnerBitmap by lazy { BitmapFactory.decodeResource(context.resources, R.mipmap.egg_complete) }

    //背景圆的颜色
    private var backgroundHintColor: Int = Color.TRANSPARENT

    /**
     * Percent of a full turn, so 50 sweeps 180 degrees; no clamping is applied here.
     */
    var currentProgress = 0
        set(value) {
            field = value
            invalidate()
        }
    var paint = Paint()
    //idle 状态下文字的画笔
    var idleTextPaint = Paint()


    //进度条的绘制区域
    private var ovalRect = RectF()
    //内层圆角矩形绘制区域
    private var roundRect = RectF()
    //完成后内层图片绘制的区域
    private var completeRoundRect = RectF()

    /**
     * Assigning the same state again still resets progress and redraws.
     */
    var currentState = STATE.IDLE
        set(value) {
            when (value) {
                STATE.IDLE -> {
                    currentProgress = 0
                    backgroundHintColor = Color.TRANSPARENT
                }
                STATE.PROGRESS -> {
                    currentProgress = 0
                    backgroundHintColor = Color.parseColor("#2CFFFFFF")
                }
                STATE.COMPLETE -> {
                    currentProgress = 0
                    backgroundHintColor = Color.parseColor("#2CFFFFFF")
                }
            }
            field = value
            invalidate()
        }

    init {
        paint.isAntiAlias = true
        paint.isDither = true

        idleTextPaint.isAntiAlias = true
        idleTextPaint.isDither = true
        // The color is copied once here, so later changes to idleTextColor do not recolor the
        // text.
        idleTextPaint.color = idleTextColor
        idleTextPaint.textAlign = Paint.Align.CENTER
        idleTextPaint.textSize = SizeUtils.sp2px(24f).toFloat()

        var typeface = getTypeface()
        typeface?.let {
            idleTextPaint.typeface = it
        }
    }

    private fun drawBackground(canvas: Canvas?) {
        paint.color = backgroundHintColor
        paint.style = Paint.Style.FILL
        // The radius is half the width, so the disc fills a square view edge to edge.
        canvas?.drawCircle(width / 2f, height / 2f, width / 2f, paint)
    }


    private fun drawIdle(canvas: Canvas?) {
        drawBackground(canvas)
        // Packs the clamped alpha into the top byte over the color's RGB: 0.5 * 255 gives 127, so
        // 0x7F000000 + 0x00ff5a37 = 0x7Fff5a37.
        paint.color = (Math.min(255, Math.max(0, (idleOutCircleAlpha * 255).toInt())) shl 24) + (color and 0x00ffffff)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
        // The radius is shrunk by half the stroke so the ring's outer edge touches the view
        // bounds.
        canvas?.drawCircle(width / 2f, height / 2f, (width - borderWidth) / 2f, paint)

        paint.color = color
        paint.style = Paint.Style.FILL
        canvas?.drawCircle(
            width / 2f, height / 2f, (width * idleInnerCircleFractor) / 2f,
            paint
        )

        //draw idle 文字
        if(idleTextShowOrNot){
            val fontMetrics = idleTextPaint.fontMetrics
            val top = fontMetrics.top//为基线到字体上边框的距离
            val bottom = fontMetrics.bottom//为基线到字体下边框的距离
            // Centers the glyphs vertically because top is negative and bottom positive: with
            // height 100, top -30 and bottom 8, the baseline lands at 50 + 15 - 4 = 61.
            val baseLineY = height / 2 - top / 2 - bottom / 2
            canvas?.drawText("$idleText", width/2f, baseLineY, idleTextPaint)
        }
    }

    private fun drawProgress(canvas: Canvas?) {
        drawBackground(canvas)
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
        // Rounds the two ends of the arc.
        paint.strokeCap = Paint.Cap.ROUND
        val sweepAngle = currentProgress / 100f * 360
        canvas?.drawArc(ovalRect, -90f, sweepAngle, false, paint)


        paint.color = color
        paint.style = Paint.Style.FILL
        canvas?.drawRoundRect(
            roundRect,
            progressRoundRectRadius,
            progressRoundRectRadius,
            paint
        )
    }

    private fun drawComplete(canvas: Canvas?) {
        drawBackground(canvas)
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
        canvas?.drawCircle(width / 2f, height / 2f, (width - borderWidth) / 2f, paint)

        canvas?.drawBitmap(
            completeInnerBitmap,
            Rect(0, 0, completeInnerBitmap.width, completeInnerBitmap.height),
            completeRoundRect,
            paint
        )
    }

    override fun onDraw(canvas: Canvas?) {
        when (currentState) {
            STATE.IDLE -> {
                drawIdle(canvas)
            }
            STATE.PROGRESS -> {
                drawProgress(canvas)
            }
            STATE.COMPLETE -> {
                drawComplete(canvas)
            }
            else -> {
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Inset by half the stroke so the arc's stroke stays inside the view.
        ovalRect = RectF(
            0f + borderWidth / 2f, 0f + borderWidth / 2f,
            w.toFloat() - borderWidth / 2f, h.toFloat() - borderWidth / 2f
        )


        // A centered box scaled by the fraction: a 280 px width with 12/28 gives 120 px, spanning
        // 80 to 200. The fraction fields are read only here, so changing them after layout has no
        // effect until the size changes again.
        roundRect = RectF(
            (width - width * roundRectFractor) / 2,
            (height - height * roundRectFractor) / 2,
            (width.toFloat() + width * roundRectFractor) / 2,
            (height.toFloat() + height * roundRectFractor) / 2
        )

        completeRoundRect = RectF(
            (width - width * completeRoundRectFractor) / 2,
            (height - height * completeRoundRectFractor) / 2,
            (width.toFloat() + width * completeRoundRectFractor) / 2,
            (height.toFloat() + height * completeRoundRectFractor) / 2
        )

    }

    /**
     * Steps through the states on each call: IDLE goes to PROGRESS at 50 percent, PROGRESS goes to
     * COMPLETE, and COMPLETE goes back to IDLE.
     */
    fun test() {
        when (currentState) {
            STATE.IDLE -> {
                currentState = STATE.PROGRESS
                currentProgress = 50
            }
            STATE.PROGRESS -> {
                currentState = STATE.COMPLETE
            }
            STATE.COMPLETE -> {
                currentState = STATE.IDLE
            }
            else -> {
            }
        }
        invalidate()
    }
}
