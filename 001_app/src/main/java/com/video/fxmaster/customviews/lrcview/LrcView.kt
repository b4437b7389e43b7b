package com.video.fxmaster.customviews.lrcview

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.video.fxmaster.customviews.lrcview.bean.LrcBean

/** Shows the tip line whose time span holds the time since [startShow] (less its delay). */
class LrcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    private var lines: List<LrcBean> = emptyList()
    private var startAt = 0L

    private val ticker = object : Runnable {
        override fun run() {
            val elapsed = SystemClock.uptimeMillis() - startAt
            text = lines.firstOrNull { elapsed >= it.start && elapsed < it.end }?.lrc ?: ""
            if (lines.isNotEmpty() && elapsed < lines.last().end) postDelayed(this, 100)
        }
    }

    fun setLrc(lrc: List<LrcBean>?) {
        lines = lrc ?: emptyList()
    }

    /** Starts timing the lines after [delayMs]. */
    fun startShow(delayMs: Long) {
        removeCallbacks(ticker)
        startAt = SystemClock.uptimeMillis() + delayMs
        postDelayed(ticker, delayMs)
    }

    fun stopShow() {
        removeCallbacks(ticker)
        text = ""
    }
}
