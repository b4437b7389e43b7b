/*
 * Chooses a camera preview size from the supported list.
 */
package app.effect.support.util

import android.hardware.Camera

object CameraParamsHelper {
    /**
     * Sets the supported preview size whose shape is closest to a [width] x [height] view (either
     * way round), the largest such size up to 1920x1080.
     */
    @JvmStatic
    fun apply(params: Camera.Parameters, width: Int, height: Int) {
        // maxOf(1, …) keeps a zero side from dividing by zero.
        val viewRatio = maxOf(width, height).toFloat() / maxOf(1, minOf(width, height))
        // Example: for a 1080x2340 view (2.17), 2560x1440 is filtered out, and 1920x1080 and
        // 1280x720 tie at 1.78, so the larger 1920x1080 wins; with no candidate the params stay
        // unchanged.
        val best = params.supportedPreviewSizes
            .filter { it.width * it.height <= 1920 * 1080 }
            .minWithOrNull(compareBy<Camera.Size> {
                Math.abs(maxOf(it.width, it.height).toFloat() / minOf(it.width, it.height) - viewRatio)
            }.thenByDescending { it.width * it.height })
            ?: return
        params.setPreviewSize(best.width, best.height)
    }
}
