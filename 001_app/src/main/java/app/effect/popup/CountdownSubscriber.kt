/*
 * Runs the step-one countdown as a Reactive Streams subscriber of the activity's countdown flow.
 * onSubscribe shows the status label, requests exactly countdownSeconds items, starts the
 * countdown sound and stores the Subscription on the activity so onPause can cancel it. Each item
 * updates the label. onComplete moves the activity from counting down to recording step one.
 */
package app.effect.popup

import android.view.View
import android.view.animation.ScaleAnimation
import com.blankj.utilcode.util.FileUtils
import com.video.fxmaster.customviews.GuideState
import com.video.fxmaster.customviews.STATE
import com.video.fxmaster.customviews.VideoState
import com.video.fxmaster.customviews.ZoomState
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.io.File

/** Counts down before the first recording step, then starts recording it. */
class CountdownSubscriber(private val activity: RecordActivity) : Subscriber<Any> {

    override fun onError(e: Throwable) {}

    override fun onComplete() {
        val act = activity
        // Returns unless step one is still counting down, so a countdown that outlives a screen
        // reset never starts a recording.
        if (act.recordState != RecordStep.STEP1_IS_COUNTING_DOWN) return
        act.countdownSound?.stopAll()
        act.statusText?.visibility = View.INVISIBLE
        act.renderer?.also {
            it.zoomedIn = act.ghostGuide?.zoomState == ZoomState.IN
        }
        // Step one always records into cache/tempEffectVideo/tempEffect1.mp4. Deleting and
        // recreating the file drops the previous take before the renderer is pointed at it.
        val effect1File = File(
            act.cacheDir.toString() + "/tempEffectVideo",
            "tempEffect1.mp4"
        )
        FileUtils.delete(effect1File)
        FileUtils.createOrExistsFile(effect1File)
        // SetOutputFileTask goes through queueEvent so the renderer's output file is set on the GL
        // thread.
        act.glSurfaceView?.queueEvent(
            SetOutputFileTask(act, effect1File)
        )
        act.videoView?.visibility = View.INVISIBLE
        act.videoView?.hide()
        act.recordProgress?.currentState = STATE.PROGRESS
        act.recordProgress?.currentProgress = 0
        act.sourceVideo?.videoState = VideoState.PLAYING
        act.recordState = RecordStep.STEP1_IS_RECORDING
        // tipsAppearTime is in seconds and startShow takes milliseconds, so 2.5 gives 2500. With
        // no effect the lyrics start at once.
        val tipsDelay = act.effect?.let { it.tipsAppearTime * 1000f } ?: 0f
        act.lrcView?.startShow(tipsDelay.toLong())
        act.ghostGuide?.guideState = GuideState.PLAYING
        act.touchFocusEnabled = false
    }

    override fun onNext(count: Any) {
        // A nonzero value is shown and popped in, and zero clears the label.
        val secondsLeft = (count as Number).toInt()
        if (secondsLeft != 0) {
            val label = activity.statusText ?: return
            label.text = secondsLeft.toString()
            // Grows the label from half to full size around its centre over 500 ms. A 200x80 label
            // pivots at (100, 40).
            val growth = ScaleAnimation(
                0.5f, 1.0f,
                0.5f, 1.0f,
                label.getWidth() / 2.0f,
                label.getHeight() / 2.0f
            )
            label.setAnimation(growth)
            growth.setDuration(500)
            growth.start()
        } else {
            activity.statusText?.let { it.text = "" }
        }
    }

    override fun onSubscribe(subscription: Subscription) {
        activity.statusText?.visibility = View.VISIBLE
        activity.statusText?.requestLayout()
        // Requests the same count the flow emits, so every tick is delivered.
        subscription.request(activity.countdownSeconds.toLong())
        activity.countdownSound?.startCountdown(activity.countdownSeconds)
        activity.subscription = subscription
    }
}
