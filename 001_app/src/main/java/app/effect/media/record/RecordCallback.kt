/*
 * One completion hook with no file or status argument.
 */
package app.effect.media.record

/** Told by the [app.media.Recorder] when a recording's mp4 file is complete. */
interface RecordCallback {
    fun onRecordFinished()
}
