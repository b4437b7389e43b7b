/*
 * Maps the source video's playback fraction for the current step onto the one progress ring shared
 * by both steps, weighted by each step's share of the total source duration. It is posted to the
 * main thread through runOnUiThread.
 */
package app.effect.popup

/** Updates the record progress bar from the current recording ratio. */
class ProgressUpdateTask(private val owner: RecordActivity, private val progress: Float) : Runnable {
    override fun run() {
        var percent: Int
        var value: Float?
        if (owner.recordState == RecordStep.STEP1_IS_RECORDING) {
            // Step one fills the first share of the ring. With sourceDuration 10, step-two
            // duration 5 and progress 0.6, the value is 0.6*10/15*100 = 40.
            value = owner.effect?.let { effectBean ->
                progress * effectBean.sourceDuration /
                        (effectBean.sourceDuration + effectBean.nonNullSourceStep2Duration) * 100
            }
            percent = (value ?: 0f).toInt()
            owner.recordProgress?.currentProgress = percent
        }
        if (owner.recordState == RecordStep.STEP2_IS_RECORDING) {
            // Step two starts where step one ended. With the same 10 and 5 and progress 0.6, the
            // value is (10+3)/15*100 = 86.67, which toInt makes 86.
            value = owner.effect?.let { effectBean ->
                ((effectBean.sourceDuration + effectBean.nonNullSourceStep2Duration * progress) /
                        (effectBean.sourceDuration + effectBean.nonNullSourceStep2Duration)) * 100
            }
            percent = (value ?: 0f).toInt()
            owner.recordProgress?.currentProgress = percent
        }
    }
}
