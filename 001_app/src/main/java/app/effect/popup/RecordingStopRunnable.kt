/*
 * Finishes the current recording step of the effect activity reached through stopper: it stops
 * preview and encoder, logs the end of recording, then schedules the recording hint.
 */
package app.effect.popup

import app.tracking.ShootEvents
import app.analytics.AdHolder

class RecordingStopRunnable(private val stopper: RecordingStopHelper) : Runnable {
    override fun run() {
        val effect = this.stopper.activity.effect
        // Combined effects are recorded in two steps
        if (effect != null && effect.needCombine == 1) {
            // For a combined effect, stopping during step 1 resets step 2 to idle and reopens the
            // camera; the run goes on only if the state is then step 2 recording.
            if (this.stopper.activity.recordState === RecordStep.STEP1_IS_RECORDING) {
                this.stopper.activity.resetStep2Idle()
                this.stopper.activity.stopPreview()
                this.stopper.activity.encoder?.stop()
                this.stopper.activity.openCamera()
            }

            if (this.stopper.activity.recordState !== RecordStep.STEP2_IS_RECORDING) {
                return
            }

            this.stopper.activity.markStep2Finished(this.stopper.activity)
            this.stopper.activity.stopPreview()
            this.stopper.activity.encoder?.stop()
            ShootEvents.endRecording(AdHolder)
        } else {
            if (this.stopper.activity.recordState !== RecordStep.STEP1_IS_RECORDING) {
                return
            }

            this.stopper.activity.markStep1Finished(this.stopper.activity)
            this.stopper.activity.stopPreview()
            this.stopper.activity.encoder?.stop()
            ShootEvents.endRecording(AdHolder)
        }

        this.stopper.activity.scheduleRecordingHint()
    }
}
