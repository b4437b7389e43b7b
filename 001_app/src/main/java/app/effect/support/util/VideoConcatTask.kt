/*
 * Joins the clips synchronously on whichever thread runs it, reporting exactly one outcome.
 */
package app.effect.support.util

import app.effect.snap.VideoExporter

/** Joins [paths] into [outPath] on the thread that runs it, then tells [listener]. */
class VideoConcatTask(
    private val paths: List<String>,
    private val outPath: String,
    private val listener: VideoExporter.Listener
) : Runnable {
    override fun run() {
        try {
            VideoConcatenator.getInstance().concat(paths, outPath)
        } catch (e: Exception) {
            listener.onFailed(e)
            return
        }
        // Called outside the try, so an exception thrown by onFinished is not reported as
        // onFailed.
        listener.onFinished()
    }
}
