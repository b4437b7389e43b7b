/*
 * Sets the record renderer's output file, if a renderer exists, when run.
 */
package app.effect.popup

import java.io.File

class EffectFileRunnable(
    private val activity: RecordActivity,
    private val file: File
) : Runnable {

    override fun run() {
        activity.renderer?.setOutputFile(file)
    }
}
