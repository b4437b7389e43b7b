/*
 * A row of timer choices for 0, 3, 5, 10 or 15 seconds. Tapping one sets count, whose setter
 * reports the value through updateTimerCountDown, highlights only the matching button and hides
 * the panel. Calling show makes the panel visible again.
 */
package com.video.fxmaster.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.video.fxmaster.R

class SelectTimerCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var updateTimerCountDown: ((Int) -> Unit)? = null
    /**
     * updateSelected runs before the field is written, so inside the callback count still reads
     * the previous value.
     */
    var count = 5
        set(value) {
            updateSelected(value)
            field = value
        }

    init {
        // Layout holding the timer choice buttons
        inflate(context, R.layout.view_select_timer, this)

        val defaultImageView = findViewById<ImageView>(R.id.iv_timer_5)
        // The default is marked directly, because setting count here would run updateSelected and
        // hide the view during construction.
        defaultImageView.isSelected = true

        findViewById<ImageView>(R.id.iv_timer_0).setOnClickListener {
            count = 0
        }
        findViewById<ImageView>(R.id.iv_timer_3).setOnClickListener {
            count = 3
        }
        findViewById<ImageView>(R.id.iv_timer_5).setOnClickListener {
            count = 5
        }
        findViewById<ImageView>(R.id.iv_timer_10).setOnClickListener {
            count = 10
        }
        findViewById<ImageView>(R.id.iv_timer_15).setOnClickListener {
            count = 15
        }
    }

    private fun updateSelected(second: Int) {
        updateTimerCountDown?.invoke(second)
        listOf(
            findViewById<ImageView>(R.id.iv_timer_0),
            findViewById<ImageView>(R.id.iv_timer_3),
            findViewById<ImageView>(R.id.iv_timer_5),
            findViewById<ImageView>(R.id.iv_timer_10),
            findViewById<ImageView>(R.id.iv_timer_15),
        ).forEach { it.isSelected = false }

        // A value outside the five choices leaves every button unselected.
        when (second) {
            0 -> findViewById<ImageView>(R.id.iv_timer_0).isSelected = true
            3 -> findViewById<ImageView>(R.id.iv_timer_3).isSelected = true
            5 -> findViewById<ImageView>(R.id.iv_timer_5).isSelected = true
            10 -> findViewById<ImageView>(R.id.iv_timer_10).isSelected = true
            15 -> findViewById<ImageView>(R.id.iv_timer_15).isSelected = true
        }
        hide()
    }

    fun hide() {
        // INVISIBLE keeps the panel's layout space reserved.
        this@SelectTimerCountdownView.visibility = View.INVISIBLE
    }

    fun show() {
        this@SelectTimerCountdownView.visibility = View.VISIBLE
    }
}
