package app.effect.popup

import java.io.File

/** Queued task that sets the renderer output file on the GL thread. */
class SetOutputFileTask(private val activity: RecordActivity, private val file: File) : Runnable {
    /**
     * Does nothing if the renderer is null when the task runs.
     */
    override fun run() {
        activity.renderer?.setOutputFile(file)
    }
}
