package com.video.fxmaster.customviews.lrcview.bean

import java.io.Serializable

/** One tip line shown from [start] to [end] ms after the recording starts. */
data class LrcBean(var lrc: String = "", var start: Long = 0L, var end: Long = 0L) : Serializable
