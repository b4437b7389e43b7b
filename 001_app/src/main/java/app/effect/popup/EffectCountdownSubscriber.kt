/*
 * Drives the step-two recording countdown as a Reactive Streams subscriber. onSubscribe shows the
 * status text, requests the ticks, starts the countdown sound and stores the subscription on the
 * activity. Each onNext shows the remaining count with a scale pop. onComplete switches the
 * activity from counting down to recording. That switch is gated on recordState, so a completion
 * arriving after the state has moved on changes nothing.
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

class EffectCountdownSubscriber(
    private val activity: RecordActivity
) : Subscriber<Any> {

    override fun onError(t: Throwable) {}

    override fun onComplete() {
        activity.run {
            if (recordState == RecordStep.STEP2_IS_COUNTING_DOWN) {
                countdownSound?.stopAll()
                statusText?.visibility = View.GONE
                recordProgress?.currentState = STATE.PROGRESS
                val startProgress = effect?.run {
                    // Start position of the bar is the source clip's share of the total duration.
                    // For example, source 3 and step-two 6 give 3 / 9 * 100, which becomes 33
                    // after toInt.
                    sourceDuration.toFloat() / (nonNullSourceStep2Duration + sourceDuration) * 100
                } ?: 0F
                recordProgress?.currentProgress = startProgress.toInt()
                renderer?.zoomedIn = ghostGuide?.zoomState == ZoomState.IN
                val tempEffectFile =
                    File("$cacheDir/tempEffectVideo", "tempEffect2.mp4")
                // Any earlier file is removed first so the renderer writes into a fresh empty
                // file.
                FileUtils.delete(tempEffectFile)
                FileUtils.createOrExistsFile(tempEffectFile)
                // queueEvent runs the output-file change on the GL rendering thread rather than
                // here.
                glSurfaceView?.queueEvent(EffectFileRunnable(activity, tempEffectFile))
                lrcView?.startShow(effect?.let { (it.nonNullTipsAppearTimeStep2 * 1000).toLong() } ?: 0L)
                sourceVideo?.videoState = VideoState.PLAYING
                recordState = RecordStep.STEP2_IS_RECORDING
                ghostGuide?.guideState = GuideState.PLAYING
                ghostGuide?.startPlay((effect?.sourceDuration ?: 0L).toInt())
                finishHint?.visibility = View.INVISIBLE
                touchFocusEnabled = false
            }
        }
    }

    override fun onNext(t: Any) {
        t as Number
        // A zero tick blanks the text instead of showing 0.
        if (t.toInt() != 0) {
            activity.statusText?.run {
                this.text = t.toInt().toString()
                this.animation = ScaleAnimation(
                    0.5f, 1f, 0.5f, 1f, this.width / 2.0f, this.height / 2.0f
                )
                this.animation.duration = 500
                this.animation.start()
            }
        } else {
            activity.statusText?.text = " "
        }
    }

    override fun onSubscribe(s: Subscription) {
        activity.statusText?.visibility = View.VISIBLE
        activity.statusText?.requestLayout()
        // Requests exactly countdownSeconds ticks up front; no further request is ever made.
        s.request(activity.countdownSeconds.toLong())
        activity.countdownSound?.startCountdown(activity.countdownSeconds)
        activity.subscription = s
    }
}
