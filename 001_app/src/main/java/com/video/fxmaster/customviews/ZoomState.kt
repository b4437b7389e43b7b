package com.video.fxmaster.customviews

/** The ghost guide card: OUT is the small card, IN covers the result area. */
enum class ZoomState {
    IN, OUT
}
