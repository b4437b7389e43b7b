package com.video.fxmaster.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.VideoView

/** Full-size overlay that loops the effect's guide video while it is shown. */
class MediaGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val videoView = VideoView(context)
    private var mediaPath: String? = null
    var isShowing = false
        private set

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        videoView.setOnPreparedListener { it.isLooping = true }
    }

    fun setMediaPath(path: String?) {
        mediaPath = path
    }

    fun show() {
        isShowing = true
        visibility = VISIBLE
        videoView.setVideoPath(mediaPath)
        videoView.start()
    }

    fun hide() {
        isShowing = false
        visibility = INVISIBLE
        videoView.stopPlayback()
    }

    fun onPause() {
        if (isShowing) videoView.pause()
    }

    fun onResume() {
        if (isShowing) videoView.start()
    }

    fun onDestroy() {
        videoView.stopPlayback()
    }
}
