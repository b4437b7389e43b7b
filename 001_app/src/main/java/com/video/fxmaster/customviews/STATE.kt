/*
 * Selects which of RoundProgressView's three drawing modes onDraw uses.
 */
package com.video.fxmaster.customviews

enum class STATE {
    IDLE, PROGRESS, COMPLETE
}
