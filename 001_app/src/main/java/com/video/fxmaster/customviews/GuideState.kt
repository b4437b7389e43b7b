package com.video.fxmaster.customviews

/** Whether the ghost guide shows its key frame (IDLE) or plays the guide video (PLAYING). */
enum class GuideState {
    IDLE, PLAYING
}
