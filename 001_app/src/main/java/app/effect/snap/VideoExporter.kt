/*
 * Holds the listener interface through which export work reports completion or failure.
 */
package app.effect.snap

/** Export steps report through [Listener]. */
interface VideoExporter {
    interface Listener {
        fun onFinished()
        fun onFailed(e: Exception)
    }
}
