package app.effect.popup

import com.video.fxmaster.ui.activities.EffectActivity

class ProgressUpdateRunnable(
    private val holder: EffectActivity.DownloadTask.DownloadProgressListener
    , private val progress: Float
) : Runnable {
    /**
     * Applies the progress value captured when this runnable was created.
     */
    override fun run() {
        holder.progressBar.progress = progress
    }
}
