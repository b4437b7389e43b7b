package com.video.fxmaster.customviews

/** Playback state of the effect's source video ([SourceVideo.videoState]). */
enum class VideoState {
    IDLE, PLAYING
}
