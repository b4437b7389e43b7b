package com.video.fxmaster.models.data

/**
 * One of the user's videos: its path, duration in milliseconds and width/height ratio.
 */
data class AlbumBean(
    var videoUrl: String = "",
    var duration: Long = 0L,
    var ratio: Float = 0f
)
