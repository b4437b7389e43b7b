package app.effect.popup

import android.app.Dialog
import android.media.MediaPlayer
import android.view.View
import android.widget.Toast
import app.ads.AdHolder
import app.effect.snap.AppPreferences
import app.effect.snap.VideoExporter
import app.media.VideoAudioMuxer
import app.prefs.AppConfig
import app.tracking.ShootEvents
import ads.video.AdListener2
import ads.video.AdManager
import com.video.fxmaster.customviews.STATE
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import java.io.File

class RecordActivity : BasePopupActivity() {

    // ---- inner class: EffectVideoTask (Runnable that shows the recorded take in the video view) ----
    private class EffectVideoTask(private val mode: Int, private val activity: RecordActivity) : Runnable {
        /**
         * Mode 0 plays both recorded steps, mode 1 only step 1; any other mode throws.
         */
        override fun run() {
            when (mode) {
                0 -> {
                    // both steps
                    val step1File = File(
                        activity.cacheDir.toString() + "/tempEffectVideo",
                        "tempEffect1.mp4"
                    )
                    val step2File = File(
                        activity.cacheDir.toString() + "/tempEffectVideo",
                        "tempEffect2.mp4"
                    )
                    var probePlayer: MediaPlayer? = null
                    // The probe player is only used to make setDataSource fail early when the
                    // step-2 file is missing or unreadable, so the view is never shown with a
                    // broken path.
                    try {
                        probePlayer = MediaPlayer()
                        probePlayer.setDataSource(step2File.path)
                        activity.videoView?.setStep1MediaPath(step1File.path)
                        activity.videoView?.setStep2MediaPath(step2File.path)
                        activity.videoView?.setAudioPath(activity.effect?.guideUrl)
                        activity.videoView?.show()
                    } catch (e: Exception) {
                        // On failure the take is abandoned: capture pauses, the camera reopens and
                        // recording returns to the idle state before step 2.
                        Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show()
                        pauseCapture(activity)
                        activity.openCamera()
                        activity.resetStep2Idle()
                    } finally {
                        // Released on both paths so the probe never holds a native player.
                        probePlayer?.release()
                    }
                }
                1 -> {
                    // step1 only
                    val step1File = File(
                        activity.cacheDir.toString() + "/tempEffectVideo",
                        "tempEffect1.mp4"
                    )
                    // Step 2 is not probed here, so only the step-1 file is expected to exist.
                    activity.videoView?.setStep1MediaPath(step1File.path)
                    activity.videoView?.setAudioPath(activity.effect?.guideUrl)
                    activity.videoView?.show()
                }
                else -> throw NullPointerException()
            }
        }
    }

    // ---- inner class: ShowAdDismissListener ----
    private class ShowAdDismissListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(view: View) {
            // The dialog closes before the ad, and VIP users close it without any ad.
            dialog.dismiss()
            if (!AppPreferences.isVip2(AppConfig.config)) {
                AdManager.instance.prepare()
                AdManager.instance.showAd(
                    1,
                    "",
                    EmptyAdCallback()
                )
            }
        }

        /**
         * All callbacks ignored: the ad is shown without waiting for or reacting to its outcome.
         */
        private class EmptyAdCallback : AdListener2 {
            override fun onAdFailed() {}
            override fun onAdLoaded(placement: String) {}
            override fun onAdClicked(placement: String) {}
            override fun onAdShown(placement: String) {}
        }
    }

    // ---- inner class: AdGateSubscriber (RxJava gate that completes once the interstitial ad is done) ----
    private object AdGateSubscriber : ObservableOnSubscribe<String> {
        /**
         * Never emits an item, only completes; downstream code waits for completion, not a value.
         */
        override fun subscribe(emitter: ObservableEmitter<String>) {
            if (AppPreferences.isVip2(AppConfig.config)) {
                // VIP users pass the gate at once without preparing an ad.
                emitter.onComplete()
                return
            }
            val callback = object : AdListener2 {
                override fun onAdFailed() {
                    // A failed ad still completes, so the gated step is never blocked by ad
                    // errors.
                    emitter.onComplete()
                }

                override fun onAdShown(placement: String) {
                    // Completes before logging the impression, so downstream work starts even if
                    // the logging throws.
                    emitter.onComplete()
                    ShootEvents.intAdShootedSaveImpression(AdHolder)
                }

                override fun onAdLoaded(placement: String) {}
                override fun onAdClicked(placement: String) {}
            }
            AdManager.instance.prepare()
            AdManager.instance.showAd(1, "", callback)
        }
    }

    // ---- inner class: AdGateBooleanSubscriber (RxJava ad gate returning Boolean) ----
    private object AdGateBooleanSubscriber : ObservableOnSubscribe<Boolean> {
        /**
         * Same gate as AdGateSubscriber with a Boolean type; it also never emits true or false,
         * only completes.
         */
        override fun subscribe(emitter: ObservableEmitter<Boolean>) {
            if (AppPreferences.isVip2(AppConfig.config)) {
                emitter.onComplete()
                return
            }
            val callback = object : AdListener2 {
                override fun onAdFailed() {
                    emitter.onComplete()
                }

                override fun onAdShown(placement: String) {
                    emitter.onComplete()
                    ShootEvents.intAdShootedSaveImpression(AdHolder)
                }

                override fun onAdLoaded(placement: String) {}
                override fun onAdClicked(placement: String) {}
            }
            AdManager.instance.prepare()
            AdManager.instance.showAd(1, "", callback)
        }
    }

    // ---- inner class: MergeAudioSubscriber (RxJava audio/video merge) ----
    private class MergeAudioSubscriber(
        private val tempFile: File,
        private val audioFile: File,
        private val outputFile: File
    ) : ObservableOnSubscribe<Boolean> {
        override fun subscribe(emitter: ObservableEmitter<Boolean>) {
            // Blocking call: true is emitted only after it returns. If it throws, RxJava's create
            // routes the exception to onError and nothing is emitted.
            VideoAudioMuxer.mergeVideoAudio(
                tempFile.path,
                audioFile.path,
                outputFile.path,
                0L
            )
            emitter.onNext(true)
            emitter.onComplete()
        }
    }

    // ---- inner class: OutputPathConsumer (Consumer storing file path from merge results) ----
    private class OutputPathConsumer(
        private val results: Array<String?>,
        private val outputFile: File
    ) : Consumer<Boolean> {
        override fun accept(value: Boolean) {
            // The Boolean is ignored; any emission means the merged file path is stored. results
            // must have at least one slot.
            results[0] = outputFile.path
        }
    }

    // ---- inner class: StoreStringConsumer (Consumer storing a String into a results array) ----
    private class StoreStringConsumer(
        private val results: Array<String?>
    ) : Consumer<String> {
        override fun accept(value: String) {
            // Overwrites slot 0, so only the last emitted value remains.
            results[0] = value
        }
    }

    // ---- inner class: IgnoreErrorConsumer (Consumer whose accept is empty) ----
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(ignored: Throwable) {
        }
    }

    // ---- inner class: IgnoreThrowableConsumer (Consumer swallowing errors) ----
    private object IgnoreThrowableConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    // ---- inner class: ExportCallback (VideoExporter.Listener implementation) ----
    private class ExportCallback(
        private val emitter: ObservableEmitter<Boolean>,
        private val outputFile: File
    ) : VideoExporter.Listener

    // ---- inner class: ExitShootingClickListener (dialog button that discards the current take) ----
    private class ExitShootingClickListener(
        private val dialog: Dialog,
        private val activity: RecordActivity
    ) : View.OnClickListener {
        /**
         * Progress resets to zero before state handling, so the bar is idle whichever step is
         * discarded.
         */
        override fun onClick(view: View) {
            dialog.dismiss()
            activity.recordProgress?.setCurrentProgress(0)
            activity.recordProgress?.setCurrentState(STATE.IDLE)
            activity.stopPlayback()
            activity.openCamera()
            val state = activity.recordState
            // A finished step 1, or step 2 still idle, discards back to step 1. A finished step 2
            // returns only to idle step 2. Other states change no step.
            if (state != RecordState.STEP1_FINISH_RECORD && state != RecordState.STEP2_IDLE) {
                if (state == RecordState.STEP2_FINISH_RECORD) {
                    activity.resetStep2Idle()
                }
            } else {
                activity.resetStep1Idle()
            }
            // The exit ad fires after the reset, and only for non-VIP users.
            if (!AppPreferences.isVip2(AppConfig.config)) {
                AdManager.instance.prepare()
                AdManager.instance.showAd(1, "", ExitAdCallback())
            }
        }

        private class ExitAdCallback : AdListener2 {
            override fun onAdShown(placement: String) {
                // Only a shown ad is logged; failures and clicks are ignored.
                AdHolder.analytics?.logEvent("IntAdShootedExitImpression")
            }

            override fun onAdFailed() {}
            override fun onAdLoaded(placement: String) {}
            override fun onAdClicked(placement: String) {}
        }
    }

}
