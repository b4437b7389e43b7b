/*
 * Holds one progress value and writes it to the download progress view when run.
 */
package app.effect.popup

import com.video.fxmaster.customviews.DownloadRoundProgressView

class ProgressUpdateRunnable(
    private val progressView: DownloadRoundProgressView
    , private val progress: Float
) : Runnable {
    override fun run() {
        progressView.progress = progress
    }
}
