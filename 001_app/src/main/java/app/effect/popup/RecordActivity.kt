/*
 * Abstract base screen for recording a guided effect in one or two steps. recordState holds the
 * state machine: idle, counting down, recording and finished, for step one and, when
 * effect.needCombine is 1, for step two. The record button's click listener advances these states.
 * It opens the legacy Camera, feeds its preview through a CameraRenderer on the GLSurfaceView and
 * reads the takes from tempEffect1.mp4 and tempEffect2.mp4 in the cache. onRecordFinished replays
 * a finished take. Export waits for an interstitial ad gate, then muxes and, for two steps,
 * concatenates the takes before opening PreviewActivity. Subclasses supply the layout, initMedia,
 * setCaptureEnabled and onTextureReady.
 */
package app.effect.popup

import android.annotation.SuppressLint
import app.prefs.AppConfig
import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ads.video.AdCallback
import ads.video.AdManager
import app.analytics.AdHolder
import app.storage.StoragePaths
import app.effect.gles.CameraRenderer
import app.media.Recorder
import app.effect.media.record.RecordCallback
import app.tracking.ShootEvents
import app.effect.support.util.CameraParamsHelper
import app.effect.snap.CountdownSoundPlayer
import app.effect.support.util.VideoConcatTask
import app.effect.support.util.VideoConcatenator
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.kaopiz.kprogresshud.KProgressHUD
import com.video.fxmaster.R
import com.video.fxmaster.customviews.GhostMediaGuideView
import com.video.fxmaster.customviews.GuideState
import com.video.fxmaster.customviews.MediaGuideView
import com.video.fxmaster.customviews.RoundProgressView
import com.video.fxmaster.customviews.STATE
import com.video.fxmaster.customviews.SelectTimerCountdownView
import com.video.fxmaster.customviews.SourceVideo
import com.video.fxmaster.customviews.TextureVideoView
import com.video.fxmaster.customviews.VideoState
import com.video.fxmaster.customviews.lrcview.LrcView
import unnamed.ShootInterClickListener
import com.video.fxmaster.models.data.EffectBean
import com.video.fxmaster.ui.activities.PreviewActivity
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import app.sdk.util.SdkHelper
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Action
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.media.MediaPlayer
import android.widget.Toast
import app.effect.snap.VideoExporter
import app.media.VideoAudioMuxer
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * EasyPermissions reports results through onPermissionsGranted and onPermissionsDenied because
 * onRequestPermissionsResult forwards to it with this as the callback. RecordCallback supplies
 * onRecordFinished for the encoder.
 */
abstract class RecordActivity : BasePopupActivity(),
    SurfaceTexture.OnFrameAvailableListener,
    RecordCallback,
    EasyPermissions.PermissionCallbacks {
    /**
     * Null whenever no camera is open. configureCamera throws if this is already set, so
     * openCamera checks it first and stopPreview or releaseCamera must clear it before reopening.
     */
    @JvmField var camera: Camera? = null
    var renderer: CameraRenderer? = null
    /**
     * Assigned in onCreate once the effect is known. prepareRenderer, onPause and onDestroy read
     * it.
     */
    lateinit var cameraHandler: CameraHandler
    var encoder: Recorder? = null

    /**
     * Preview size as the camera parameters report it. prepareRenderer swaps the two values when
     * the view is taller than it is wide.
     */
    var previewWidth: Int = 0
    var previewHeight: Int = 0
    @JvmField var displayWidth: Int = 0
    @JvmField var displayHeight: Int = 0
    @JvmField var viewWidth: Int = 0
    @JvmField var viewHeight: Int = 0
    /**
     * Read from AppConfig once when the activity is constructed.
     */
    @JvmField var useFrontCamera = AppConfig.cameraIsFacingFront

    /**
     * Every UI transition, the countdown guard in CountdownSubscriber, onPause, onResume and
     * onRecordFinished branch on this value.
     */
    @JvmField var recordState: RecordStep = RecordStep.STEP1_IDLE

    /**
     * Remembers which export to resume when the storage permission request (code 1) is granted.
     * false means exportSingleVideo and true means exportCombinedVideo.
     */
    var combineOnExport = false

    /**
     * Handles for the 10-second hint timers, disposed when recording starts or an export is tapped
     * so a stale hint does not appear.
     */
    @JvmField var idleDisposable: Disposable? = null
    @JvmField var finishDisposable: Disposable? = null

    var viewCache: HashMap<Int, View?>? = null

    /**
     * Overwritten from AppConfig.timerCountDown in onCreate. The countdown flow emits this many
     * ticks and CountdownSubscriber requests the same count.
     */
    var countdownSeconds: Int = 6

    /**
     * Gates tap-to-focus on rootLayout. It is turned off while counting down, recording and on
     * finished takes, and turned on again by both idle resets.
     */
    var touchFocusEnabled = true

    fun setViewWidth(width: Int) {
        viewWidth = width
    }

    fun setViewHeight(height: Int) {
        viewHeight = height
    }

    fun setDisplayWidth(width: Int) {
        displayWidth = width
    }

    fun setDisplayHeight(height: Int) {
        displayHeight = height
    }

    /**
     * Called with countdownSeconds - 1, so a configured 4 picks ic_timer_3. Any value other than
     * 3, 5, 10 or 15 falls back to ic_timer_shot. The layout must contain iv_timer, because a null
     * lookup makes the cast throw.
     */
    fun updateTimerIcon(seconds: Int) {
        val iconRes = when (seconds) {
            3 -> R.drawable.ic_timer_3
            5 -> R.drawable.ic_timer_5
            10 -> R.drawable.ic_timer_10
            15 -> R.drawable.ic_timer_15
            else -> R.drawable.ic_timer_shot
        }
        (findCachedView(R.id.iv_timer) as ImageView).setImageResource(iconRes)
    }

    fun getToolButton(): ImageView? {
        return toolButton
    }

    fun getTipsText(): TextView? {
        return tipsText
    }

    /**
     * Hides the focus indicator when an autofocus run ends, whether or not it succeeded.
     */
    val autoFocusCallback =
        Camera.AutoFocusCallback { _, _ ->
            focusView?.visibility = View.INVISIBLE
        }

    abstract fun setCaptureEnabled(enabled: Boolean)

    fun updateHintVisibility(visible: Boolean) {
        // The hint shows only when the user is VIP and visible is true; every other case hides it
        // with GONE.
        if (AppConfig.isVip && visible) {
            hintText?.visibility = View.VISIBLE
        } else {
            hintText?.visibility = View.GONE
        }
    }

    abstract fun initMedia()

    abstract fun getLayoutResId(): Int

    override fun getLayoutId(): Int = getLayoutResId()

    override fun initListeners() {}

    fun isSourceVideoReady(): Boolean = sourceVideo?.isReady == true

    abstract fun onTextureReady(surfaceTexture: SurfaceTexture?)

    /**
     * Creates the renderer only once, because a GLSurfaceView accepts setRenderer a single time,
     * but updates the sizes on every call. encoder must already be set, as onCreate does, or the
     * non-null assertion throws.
     */
    fun prepareRenderer() {
        if (renderer == null) {
            val handler = cameraHandler
            val recorder = encoder!!
            renderer = CameraRenderer(handler, recorder, this)
            renderer?.useOldFilter = effect?.useOldFilter ?: false
            renderer?.encoder = encoder!!
            glSurfaceView?.visibility = View.VISIBLE
            glSurfaceView?.setRenderer(renderer)
            glSurfaceView?.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        }
        renderer?.previewSize = Point(viewWidth, viewHeight)
        // In a portrait view the camera's landscape preview is swapped. A 1920x1080 preview shown
        // in a 1080x2040 view gives cameraSize 1080x1920.
        if (viewHeight > viewWidth) {
            renderer?.cameraSize = Point(previewHeight, previewWidth)
        } else {
            renderer?.cameraSize = Point(previewWidth, previewHeight)
        }
        renderer?.displaySize = Point(displayWidth, displayHeight)
    }

    /**
     * Tears down capture in order: the encoder stops first, the renderer's SurfaceTexture and EGL
     * core are released on the GL thread, the surface pauses, and the camera is released last.
     * stopPreview leaves camera null so openCamera can reopen it.
     */
    fun stopPreview() {
        val recorder = encoder
        if (recorder != null && recorder.isRecording) {
            recorder.stop()
        }
        if (renderer != null) {
            glSurfaceView?.queueEvent {
                val activeRenderer = renderer
                if (activeRenderer != null) {
                    if (activeRenderer.surfaceTexture != null) {
                        Log.d("CameraSurfaceRender", "renderer pausing -- releasing SurfaceTexture")
                        activeRenderer.surfaceTexture!!.release()
                        activeRenderer.surfaceTexture = null
                    }
                    if (activeRenderer.eglCore != null) {
                        activeRenderer.eglCore!!.release(false)
                        activeRenderer.eglCore = null
                    }
                    // Both preview dimensions become -1 until openCamera queues the real size
                    // again.
                    activeRenderer.cameraPreviewHeight = -1
                    activeRenderer.cameraPreviewWidth = activeRenderer.cameraPreviewHeight
                }
            }
            glSurfaceView?.onPause()
        }
        camera?.stopPreview()
        camera?.release()
        camera = null
        lrcView?.stopShow()
    }

    @SuppressLint("CheckResult")
    fun scheduleIdleHint() {
        // Only non-VIP users get the idle hint. It appears 10 seconds later on the main thread
        // unless idleDisposable is disposed first, and timer errors are ignored.
        if (!AppConfig.isVip) {
            idleDisposable = Observable.timer(10L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    tipText?.text = getString(R.string.hint)
                    tipText?.visibility = View.VISIBLE
                }, IgnoreThrowableConsumer)
        }
    }

    /** Stops the replay of the take. */
    fun stopPlayback() {
        videoView?.hide()
    }

    fun releaseCamera() {
        camera?.stopPreview()
        camera?.release()
        camera = null
    }

    /**
     * Asks for the camera permission with request code 0 when it is missing, and
     * onPermissionsGranted calls back here. With the permission held it does nothing while a
     * camera is open, so repeated calls from onResume and the resets are harmless.
     */
    fun openCamera() {
        if (!EasyPermissions.hasPermissions(this, android.Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(this, getString(R.string.tip_permission_camera), 0, android.Manifest.permission.CAMERA)
            return
        }
        try {
            if (camera == null) {
                configureCamera(useFrontCamera, viewWidth, viewHeight)
                prepareRenderer()
                glSurfaceView?.onResume()
                // Undoes the -1 reset from stopPreview by giving the renderer the new preview size
                // on the GL thread.
                glSurfaceView?.queueEvent {
                    val activeRenderer = renderer
                    if (activeRenderer != null) {
                        Log.d("CameraSurfaceRender", "setCameraPreviewSize")
                        activeRenderer.cameraPreviewWidth = previewWidth
                        activeRenderer.cameraPreviewHeight = previewHeight
                    }
                }
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
            // Any RuntimeException here, including the non-null assertion in prepareRenderer, is
            // handled like a denied camera permission, which shows a toast and finishes the
            // screen.
            onPermissionsDenied(0, ArrayList<String>().apply { add(android.Manifest.permission.CAMERA) })
        }
    }

    @SuppressLint("CheckResult")
    fun scheduleRecordingHint() {
        // Unlike scheduleIdleHint this timer runs for VIP users too. After 10 seconds it shows the
        // recording hint unless finishDisposable is disposed.
        finishDisposable = Observable.timer(10L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                tipText?.text = getString(R.string.hintRecord)
                tipText?.visibility = View.VISIBLE
            }, IgnoreThrowableConsumer)
    }

    /**
     * Returns the screen to step-one idle: controls are visible, and the source video, lyrics,
     * ghost guide and tips are reloaded from the step-one fields of the effect. For two-step
     * effects the ring's idle label reads 1. The idle hint timer is restarted.
     */
    fun resetStep1Idle() {
        updateHintVisibility(true)
        setCaptureEnabled(true)
        toolButton?.visibility = View.VISIBLE
        flashButton?.visibility = View.VISIBLE
        timerButton?.visibility = View.VISIBLE
        switchCameraButton?.visibility = View.VISIBLE
        guideButton?.visibility = View.VISIBLE
        videoView?.visibility = View.INVISIBLE
        sourceVideo?.videoState = VideoState.IDLE
        sourceVideo?.videoSourcePath = effect?.sourceUrl
        recordProgress?.currentState = STATE.IDLE
        recordState = RecordStep.STEP1_IDLE
        lrcView?.stopShow()
        lrcView?.setLrc(effect?.lyrics)
        ghostGuide?.guideState = GuideState.IDLE
        ghostGuide?.guideImagePath = effect?.guideKeyFrameUrl
        videoView?.hide()
        tipsText?.text = effect?.tipsText
        finishHint?.visibility = View.INVISIBLE
        if (effect?.needCombine == 1) {
            recordProgress?.idleTextShowOrNot = true
            recordProgress?.idleText = 1
        }
        touchFocusEnabled = true
        scheduleIdleHint()
    }

    /**
     * Mirror of resetStep1Idle that loads the step-two fields of the effect, sets STEP2_IDLE and
     * labels the ring 2. Unlike the step-one reset it leaves the progress ring's idle texts
     * untouched for one-step effects too.
     */
    fun resetStep2Idle() {
        updateHintVisibility(true)
        setCaptureEnabled(true)
        toolButton?.visibility = View.VISIBLE
        flashButton?.visibility = View.VISIBLE
        timerButton?.visibility = View.VISIBLE
        switchCameraButton?.visibility = View.VISIBLE
        guideButton?.visibility = View.VISIBLE
        videoView?.visibility = View.INVISIBLE
        sourceVideo?.videoState = VideoState.IDLE
        sourceVideo?.videoSourcePath = effect?.sourceStep2Url
        recordState = RecordStep.STEP2_IDLE
        recordProgress?.currentState = STATE.IDLE
        lrcView?.stopShow()
        lrcView?.setLrc(effect?.lyricsStep2)
        ghostGuide?.guideState = GuideState.IDLE
        ghostGuide?.guideImagePath = effect?.guideStep2KeyFrameUrl
        videoView?.hide()
        tipsText?.text = effect?.tipsTextStep2
        finishHint?.visibility = View.INVISIBLE
        if (effect?.needCombine == 1) {
            recordProgress?.idleTextShowOrNot = true
            recordProgress?.idleText = 2
        }
        touchFocusEnabled = true
        scheduleIdleHint()
    }

    /**
     * Set from the intent in onCreate. A missing value finishes the screen before any view is
     * bound.
     */
    var effect: EffectBean? = null
    var backButton: ImageView? = null
    var flashButton: ImageView? = null
    var timerButton: ImageView? = null
    var switchCameraButton: ImageView? = null
    var guideButton: ImageView? = null
    @JvmField var toolButton: ImageView? = null
    var recordProgress: RoundProgressView? = null
    @JvmField var glSurfaceView: GLSurfaceView? = null
    var statusText: TextView? = null
    @JvmField var tipsText: TextView? = null
    @JvmField var countdownView: SelectTimerCountdownView? = null
    var lrcView: LrcView? = null
    var hintText: TextView? = null
    var finishHint: TextView? = null
    @JvmField var rootLayout: ConstraintLayout? = null
    var focusView: View? = null
    @JvmField var mediaGuide: MediaGuideView? = null
    @JvmField var guideContainer: ViewGroup? = null
    var ghostGuide: GhostMediaGuideView? = null
    var videoView: TextureVideoView? = null
    @JvmField var tipText: TextView? = null
    /**
     * Built once in onCreate. Each subscribe starts a fresh countdown, so the same flow serves
     * both steps.
     */
    var countdownFlow: Flowable<Int>? = null
    /**
     * Stored by the countdown subscriber's onSubscribe so onPause can cancel a countdown in
     * progress.
     */
    var subscription: org.reactivestreams.Subscription? = null
    var countdownSound: CountdownSoundPlayer? = null
    var sourceVideo: SourceVideo? = null

    override fun onBackPressed() {
        // An open media guide takes the back press first and only closes.
        if (mediaGuide != null && mediaGuide!!.isShowing) {
            mediaGuide?.visibility = View.INVISIBLE
            mediaGuide?.hide()
            return
        }
        // Rated users leave at once. Everyone else sees an interstitial, and the screen finishes
        // only when the ad fails or is closed, not when it is shown.
        if (AppConfig.isRated) {
            super.onBackPressed()
        } else {
            val adManager = AdManager.instance
            adManager.prepareInterAd()
            adManager.showInterAd(1, "", object : AdCallback {
                override fun onAdLoaded(unitId: String) {}

                override fun onAdFailed() {
                    try {
                        // runOnUiThread makes finish run on the main thread whichever thread
                        // delivers the ad callback.
                        runOnUiThread { finish() }
                        // The impression event name depends on whether a step was recording when
                        // the user left.
                        if (recordState == RecordStep.STEP1_IS_RECORDING || recordState == RecordStep.STEP2_IS_RECORDING) {
                            AdHolder.tracker?.let { it.onEvent("IntAdShootingExitImpression") }
                        } else {
                            AdHolder.tracker?.let { it.onEvent("IntAdShootExitImpression") }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onAdShown(unitId: String) {}

                override fun onAdClosed(unitId: String) {
                    try {
                        runOnUiThread { finish() }
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    @SuppressLint("ClickableViewAccessibility", "CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 28 and later the window never lays out into a display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
            window.attributes = lp
        }
        // The effect arrives as a Serializable extra under "EffectBean". Without one the screen
        // finishes before any view or camera setup.
        effect = intent.getSerializableExtra("EffectBean") as? EffectBean
        if (effect == null) {
            finish()
            return
        }
        val effectName = effect!!.effectName
        val enterRecording = hashMapOf<String, Any>("coverName" to effectName)
        AdHolder.tracker?.onEvent("EnterRecording", enterRecording)
        recordProgress = findViewById(R.id.recordProgress)
        glSurfaceView = findViewById(R.id.surface)
        backButton = findViewById(R.id.back_image)
        rootLayout = findViewById(R.id.rootLayout)
        flashButton = findViewById(R.id.flash_image)
        timerButton = findViewById(R.id.filter_image)
        switchCameraButton = findViewById(R.id.beauty_image)
        guideButton = findViewById(R.id.music_image)
        statusText = findViewById(R.id.statusText)
        countdownView = findViewById(R.id.countDownView)
        mediaGuide = findViewById(R.id.mediaGuide)
        ghostGuide = findViewById(R.id.ghostGuide)
        ghostGuide?.zoomInAlpha = effect?.transparencyAdjust ?: 0.4f
        videoView = findViewById(R.id.videoView)
        lrcView = findViewById(R.id.lrcView)
        tipsText = findViewById(R.id.tipsText)
        finishHint = findViewById(R.id.finishHint)
        hintText = findViewById(R.id.hintText)
        toolButton = findViewById(R.id.toolButton)
        lrcView?.setLrc(effect?.lyrics)
        // The GL ES 2 context version must be set before setRenderer, which happens later in
        // prepareRenderer.
        glSurfaceView?.setEGLContextClientVersion(2)
        focusView = findViewById(R.id.touch_focus_view)
        tipText = findViewById(R.id.tipText)
        // Lets the replay view follow the activity lifecycle.
        videoView?.let { lifecycle.addObserver(it) }
        // With a configured 4, the flow below emits 4 ticks at 0, 1, 2 and 3 seconds, so the
        // countdown lasts 3 seconds and the icon and countdown view show 3.
        countdownSeconds = AppConfig.timerCountDown
        updateTimerIcon(countdownSeconds - 1)
        countdownView?.count = countdownSeconds - 1
        countdownSound = CountdownSoundPlayer(this)
        ghostGuide?.guideImagePath = effect?.guideKeyFrameUrl
        // This emits countdownSeconds ticks, 0 first with no delay, one per second. Choosing
        // another timer rebuilds it (CountdownStepAction). Each subscribe starts the count again
        // from 0.
        countdownFlow = Flowable.intervalRange(0L, countdownSeconds.toLong(), 0L, 1L, TimeUnit.SECONDS)
            .map(CountdownMapper<Long, Int>(this))
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        lrcView?.setLrc(effect?.lyrics)
        mediaGuide?.setMediaPath(effect?.guideUrl)
        ghostGuide?.guideImagePath = effect?.guideKeyFrameUrl
        ghostGuide?.guideVideoPath = effect?.guideUrl
        setCaptureEnabled(true)
        updateHintVisibility(true)
        backButton?.setOnClickListener(ShootInterClickListener(0, this))
        flashButton?.setOnClickListener(ShootInterClickListener(1, this))
        timerButton?.setOnClickListener(ShootInterClickListener(2, this))
        switchCameraButton?.setOnClickListener(ShootInterClickListener(3, this))
        guideButton?.setOnClickListener(ShootInterClickListener(4, this))
        countdownView?.updateTimerCountDown = CountdownStepAction(this)
        toolButton?.setOnClickListener(ShootInterClickListener(5, this))
        sourceVideo = SourceVideo(this)
        sourceVideo?.videoSourcePath = effect?.sourceUrl
        initMedia()
        // The encoder reports through onRecordFinished. cameraHandler must exist before onResume
        // calls openCamera, which reaches prepareRenderer.
        encoder = Recorder()
        encoder?.callback = this
        cameraHandler = CameraHandler(this)
        // When the source video signals it has finished, stopping is handed to
        // RecordingStopRunnable on the main thread.
        sourceVideo?.providerBitmapComplete = {
            runOnUiThread(RecordingStopRunnable(RecordingStopHelper(this)))
        }
        // Each progress report from the source video updates the ring on the main thread through
        // ProgressUpdateTask.
        sourceVideo?.providerBitmapWithProgress = { progress ->
            runOnUiThread(ProgressUpdateTask(this, progress))
        }
        recordProgress?.setOnClickListener { v ->
                val state = recordState
                // Taps during either countdown are ignored here, which is why the countdown
                // branches below are empty.
                if (state == RecordStep.STEP1_IS_COUNTING_DOWN || state == RecordStep.STEP2_IS_COUNTING_DOWN) {
                    return@setOnClickListener
                }
                when (state) {
                    RecordStep.STEP1_IDLE -> {
                        tipText?.visibility = View.INVISIBLE
                        updateHintVisibility(false)
                        setCaptureEnabled(false)
                        toolButton?.visibility = View.INVISIBLE
                        flashButton?.visibility = View.INVISIBLE
                        timerButton?.visibility = View.INVISIBLE
                        switchCameraButton?.visibility = View.INVISIBLE
                        guideButton?.visibility = View.INVISIBLE
                        videoView?.visibility = View.INVISIBLE
                        finishHint?.visibility = View.INVISIBLE
                        countdownView?.hide()
                        // The state is set before subscribing, because
                        // CountdownSubscriber.onComplete starts recording only if the state is
                        // still STEP1_IS_COUNTING_DOWN.
                        recordState = RecordStep.STEP1_IS_COUNTING_DOWN
                        countdownFlow?.subscribe(CountdownSubscriber(this))
                        lrcView?.requestLayout()
                        touchFocusEnabled = false
                        idleDisposable?.dispose()
                        AdHolder.tracker?.let { it.onEvent("ShootInterButtonClick") }
                    }
                    RecordStep.STEP1_IS_COUNTING_DOWN -> { }
                    RecordStep.STEP1_IS_RECORDING -> {
                        // A two-step effect goes straight to step-two idle and restarts the
                        // camera. stopPreview clears camera, so openCamera really reopens it.
                        // STEP2_IDLE is set first, so onRecordFinished ignores the end of step
                        // one.
                        if (effect != null && effect!!.needCombine == 1) {
                            resetStep2Idle()
                            stopPreview()
                            openCamera()
                        } else {
                            // markStep1Finished sets STEP1_FINISH_RECORD before stopPreview stops
                            // the encoder. onRecordFinished accepts that state as well as
                            // STEP1_IS_RECORDING.
                            markStep1Finished(this)
                            stopPreview()
                            ShootEvents.endRecording(AdHolder)
                        }
                        ShootEvents.shootingInterButtonClick(AdHolder)
                    }
                    RecordStep.STEP1_FINISH_RECORD -> {
                        tipText?.visibility = View.INVISIBLE
                        finishDisposable?.dispose()
                        // Without storage permission the export waits for onPermissionsGranted.
                        // combineOnExport records that the single-video export is the one to
                        // resume.
                        if (!EasyPermissions.hasPermissions(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            EasyPermissions.requestPermissions(this, getString(R.string.tip_permission_storage), 1, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            combineOnExport = false
                            return@setOnClickListener
                        }
                        exportSingleVideo()
                    }
                    RecordStep.STEP2_IDLE -> {
                        tipText?.visibility = View.INVISIBLE
                        updateHintVisibility(false)
                        setCaptureEnabled(false)
                        toolButton?.visibility = View.INVISIBLE
                        flashButton?.visibility = View.INVISIBLE
                        timerButton?.visibility = View.INVISIBLE
                        switchCameraButton?.visibility = View.INVISIBLE
                        guideButton?.visibility = View.INVISIBLE
                        videoView?.visibility = View.INVISIBLE
                        recordState = RecordStep.STEP2_IS_COUNTING_DOWN
                        // Step two uses its own subscriber on the same flow. Unlike step one it
                        // leaves the finish hint and countdown view as they are and logs no click
                        // event.
                        countdownFlow?.subscribe(EffectCountdownSubscriber(this))
                        touchFocusEnabled = false
                        idleDisposable?.dispose()
                    }
                    RecordStep.STEP2_IS_COUNTING_DOWN -> { }
                    RecordStep.STEP2_IS_RECORDING -> {
                        // Same order as step one: the finished state is set before the encoder is
                        // stopped.
                        markStep2Finished(this)
                        stopPreview()
                        ShootEvents.shootingInterButtonClick(AdHolder)
                        ShootEvents.endRecording(AdHolder)
                    }
                    RecordStep.STEP2_FINISH_RECORD -> {
                        tipText?.visibility = View.INVISIBLE
                        finishDisposable?.dispose()
                        if (!EasyPermissions.hasPermissions(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            EasyPermissions.requestPermissions(this, getString(R.string.tip_permission_storage), 1, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            // true makes onPermissionsGranted resume with exportCombinedVideo.
                            combineOnExport = true
                            return@setOnClickListener
                        }
                        exportCombinedVideo()
                    }
                }
            }

        // Puts the screen into step-one idle after all listeners are in place.
        resetStep1Idle()
        rootLayout?.setOnTouchListener { _, event ->
            if (touchFocusEnabled) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val touchedFocusView = focusView
                        if (touchedFocusView != null) {
                            val touchX = event.x
                            val touchY = event.y
                            // Centres the focus indicator on the touch point.
                            touchedFocusView.translationX = touchX - touchedFocusView.width / 2
                            touchedFocusView.translationY = touchY - touchedFocusView.height / 2
                            touchedFocusView.visibility = View.VISIBLE
                            focusView?.visibility = View.INVISIBLE
                            focusView?.scaleX = 1.0f
                            focusView?.scaleY = 1.0f
                            try {
                                val params = camera?.parameters
                                if (params != null) {
                                    // A camera with no focus areas only runs a plain autofocus.
                                    if (params.maxNumFocusAreas <= 0) {
                                        camera?.autoFocus(autoFocusCallback)
                                    } else {
                                        // Map the touch point into the camera's -1000..1000 area coordinates
                                        val focusX = (touchX / ScreenUtils.getScreenWidth() * 2000 - 1000).toInt()
                                        val focusY = (touchY / ScreenUtils.getScreenHeight() * 2000 - 1000).toInt()
                                        // A 200-unit square around the point, clamped to the
                                        // range. A touch at x = -1000 gives left -1000 and right
                                        // -900.
                                        val focusRect = Rect().apply {
                                            left = maxOf(focusX - 100, -1000)
                                            top = maxOf(focusY - 100, -1000)
                                            right = minOf(focusX + 100, 1000)
                                            bottom = minOf(focusY + 100, 1000)
                                        }
                                        // Weight 1000 is the highest weight Camera.Area accepts.
                                        // The same area drives both focus and metering.
                                        val focusArea = Camera.Area(focusRect, 1000)
                                        val meteringArea = ArrayList<Camera.Area>()
                                        val focusAreas = ArrayList<Camera.Area>()
                                        meteringArea.add(focusArea)
                                        focusAreas.add(focusArea)
                                        params.focusMode = "auto"
                                        params.focusAreas = focusAreas
                                        params.meteringAreas = meteringArea
                                        camera?.let { cam ->
                                            focusView?.let { fv ->
                                                fv.visibility = View.VISIBLE
                                                // Each new tap reschedules the reset, so continuous
                                                // focus returns 1 second after the last tap.
                                                fv.removeCallbacks(resetFocusRunnable)
                                                fv.postDelayed(resetFocusRunnable, 1000)
                                                fv.animate().scaleX(0.8f).scaleY(0.8f).setDuration(200).start()
                                            }
                                            // Any running autofocus is cancelled before the new
                                            // areas are applied and focusing starts again.
                                            cam.cancelAutoFocus()
                                            cam.parameters = params
                                            cam.autoFocus(autoFocusCallback)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e("RecordFocus", e.localizedMessage ?: "error")
                            }
                        }
                    }
                }
            }
            // Returning false leaves the touch unconsumed.
            false
        }
    }

    /**
     * Hides the focus indicator and puts back the best continuous focus mode, in the same order of
     * preference as configureCamera. With no camera, params is null and nothing changes, and any
     * camera error is ignored.
     */
    val resetFocusRunnable = Runnable {
        focusView?.visibility = View.INVISIBLE
        try {
            val params = camera?.parameters
            if (params != null) {
                val focusModes = params.supportedFocusModes
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    params.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                }
                camera?.parameters = params
            }
        } catch (e: Exception) { }
    }

    /**
     * Clearing the weak reference makes CameraHandler drop any message that is still queued. The
     * hint timers are disposed and the views and ad manager are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        finishDisposable?.dispose()
        idleDisposable?.dispose()
        cameraHandler.activityRef.clear()
        sourceVideo?.onDestroy()
        mediaGuide?.onDestroy()
        ghostGuide?.onDestroy()
        AdManager.instance.destroy()
    }

    override fun onFrameAvailable(st: SurfaceTexture) {
    }

    @SuppressLint("CheckResult")
    fun exportSingleVideo() {
        ShootEvents.shootedInterSaveClick(AdHolder)
        val loadingDialog = createProgressHud()
        val tempVideoPath = cacheDir.toString() + "/tempEffectVideo"
        val tempVideoFile = File(tempVideoPath, "tempEffect1.mp4")
        val videoDir = StoragePaths.videoDirectory("FXMaster/MyVideos/")
        val videoDirFile = File(videoDir)
        if (!videoDirFile.exists()) {
            // mkdir creates only the last directory, so the parent path must already exist.
            videoDirFile.mkdir()
        }
        val outputFileName = "fxMaster" + System.currentTimeMillis() + ".mp4"
        val outputFile = File(videoDir, outputFileName)
        val sourceUrl = effect!!.sourceUrl
        val sourceFile = File(sourceUrl)
        FileUtils.createOrExistsFile(outputFile)
        // A one-slot array gives the consumers a mutable place to store the result. An empty slot
        // means nothing was produced.
        val outputPathHolder = arrayOf<String?>("")
        // The merge starts only after the gate completes, which happens when the ad is shown or
        // fails, or at once for VIP users.
        Observable.create(AdGateBooleanSubscriber)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .concatWith(Observable.create(MergeAudioSubscriber(tempVideoFile, sourceFile, outputFile)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OutputPathConsumer(outputPathHolder, outputFile), Consumer {
                loadingDialog.dismiss()
                // On failure the partial output file is deleted before the toast.
                outputFile.delete()
                SdkHelper.toastShort(this, R.string.tip_export_failed)
            }, Action {
                if (!TextUtils.isEmpty(outputPathHolder[0])) {
                    loadingDialog.dismiss()
                    // The preview gets the renderer's view aspect ratio. A 1080x1920 preview gives
                    // 0.5625, and 1 is used without a renderer.
                    val resultAspectRatio = if (renderer != null && renderer!!.previewSize != null) {
                        renderer!!.previewSize!!.x.toFloat() / renderer!!.previewSize!!.y
                    } else 1f
                    PreviewActivity.start(this, outputPathHolder[0]!!, resultAspectRatio)
                    ShootEvents.shootedInterSaveSuccess(AdHolder)
                    finish()
                }
            })
    }

    @SuppressLint("CheckResult")
    fun exportCombinedVideo() {
        ShootEvents.shootedInterSaveClick(AdHolder)
        val loadingDialog = createProgressHud()
        val tempVideoPath = cacheDir.toString() + "/tempEffectVideo"
        val tempStep1File = File(tempVideoPath, "tempEffect1.mp4")
        val videoDir = StoragePaths.videoDirectory("/FXMaster/")
        FileUtils.createOrExistsDir(videoDir)
        val outputStep1FileName = "fxMaster" + System.currentTimeMillis() + ".mp4"
        val outputStep1File = File(videoDir, outputStep1FileName)
        val guideUrl = effect?.guideUrl ?: ""
        val audioFile = File(guideUrl)
        FileUtils.createOrExistsFile(outputStep1File)
        // The different name prefix keeps the step-two file apart from step one even when both
        // timestamps are equal.
        val outputStep2FileName = "fxMasterStep2" + System.currentTimeMillis() + ".mp4"
        val outputStep2File = File(videoDir, outputStep2FileName)
        FileUtils.createOrExistsFile(outputStep2File)
        val tempStep2File = File(cacheDir.toString() + "/tempEffectVideo", "tempEffect2.mp4")
        val outputPathHolder = arrayOf<String?>("")
        Observable.create(AdGateSubscriber)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .concatWith(Observable.create<String> { emitter ->
                VideoAudioMuxer.mergeVideoAudio(tempStep1File.path, audioFile.path, outputStep1File.path, 0L)
                // Step two passes effect.sourceDuration as the last argument where step one passes
                // 0.
                VideoAudioMuxer.mergeVideoAudio(tempStep2File.path, audioFile.path, outputStep2File.path, effect?.sourceDuration ?: 0L)
                val videoPaths = listOf(outputStep1File.path, outputStep2File.path)
                val myVideosDir = StoragePaths.videoDirectory("/FXMaster/MyVideos/")
                FileUtils.createOrExistsDir(myVideosDir)
                val outputFile = File(myVideosDir, "fxMaster" + System.currentTimeMillis() + ".mp4")
                // Concatenation runs on its own thread. ExportCallback reports the result
                // through the emitter.
                if (VideoConcatenator.getInstance() != null) {
                    Thread(VideoConcatTask(videoPaths, outputFile.path, ExportCallback(emitter, outputFile))).start()
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StoreStringConsumer(outputPathHolder), Consumer {
                // Unlike the single export, a failure here leaves the intermediate files in place.
                loadingDialog.dismiss()
                SdkHelper.toastShort(this, R.string.tip_export_failed)
            }, Action {
                if (!TextUtils.isEmpty(outputPathHolder[0])) {
                    loadingDialog.dismiss()
                    val aspectRatio = if (renderer != null && renderer!!.previewSize != null) {
                        renderer!!.previewSize!!.x.toFloat() / renderer!!.previewSize!!.y
                    } else 1f
                    ShootEvents.shootedInterSaveSuccess(AdHolder)
                    PreviewActivity.start(this, outputPathHolder[0]!!, aspectRatio)
                    finish()
                }
            })
    }

    override fun onPause() {
        // Finished takes and step-two idle keep the camera as it is. Every other state stops
        // capture and drops pending camera messages. It then discards any countdown or recording
        // in progress by resetting to the idle state of that step. Step-one states reset step one,
        // and STEP2_IS_COUNTING_DOWN and STEP2_IS_RECORDING reset step two.
        when (recordState) {
            RecordStep.STEP1_FINISH_RECORD,
            RecordStep.STEP2_FINISH_RECORD,
            RecordStep.STEP2_IDLE -> { }
            else -> {
                stopPreview()
                cameraHandler.removeCallbacksAndMessages(null)
                when (recordState) {
                    RecordStep.STEP1_IDLE,
                    RecordStep.STEP1_IS_COUNTING_DOWN,
                    RecordStep.STEP1_IS_RECORDING,
                    RecordStep.STEP1_FINISH_RECORD -> resetStep1Idle()
                    else -> resetStep2Idle()
                }
            }
        }
        mediaGuide?.onPause()
        countdownSound?.stopAll()
        // Cancelling the countdown subscription keeps its onComplete from starting a recording
        // after the pause.
        subscription?.cancel()
        statusText?.visibility = View.INVISIBLE
        statusText?.text = " "
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // The camera reopens only in idle states. In STEP2_IDLE the camera stayed open through
        // onPause, so openCamera does nothing. Finished states keep showing the replay.
        when (recordState) {
            RecordStep.STEP1_IDLE,
            RecordStep.STEP2_IDLE -> openCamera()
            else -> { }
        }
        mediaGuide?.onResume()
        videoView?.onResume()
    }

    /**
     * Created on the main thread in onCreate, so its messages are handled there. The weak
     * reference keeps queued messages from holding a destroyed activity. The renderer receives
     * this handler. Message 0 starts the camera preview on a texture, 1 hands a texture to the
     * source video and the subclass, 2 hands over a Surface, and any other code throws.
     */
    class CameraHandler(activity: RecordActivity) : Handler() {
        val activityRef: WeakReference<RecordActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val what = msg.what
            Log.d("RecordActivity", "CameraHandler [${this}]: what=$what")
            val target = activityRef.get()
            if (target == null) {
                Log.w("RecordActivity", "CameraHandler.handleMessage: activity is null")
                return
            }
            when (what) {
                0 -> target.startPreview(msg.obj as SurfaceTexture)
                1 -> {
                    val surfaceTexture = msg.obj as SurfaceTexture
                    target.sourceVideo?.mySurfaceTexture = surfaceTexture
                    target.onTextureReady(surfaceTexture)
                }
                2 -> target.sourceVideo?.mySurface = msg.obj as Surface
                else -> throw RuntimeException("unknown msg $what")
            }
        }
    }

    /**
     * Works on the activity passed in rather than this. It shows the ring as complete and the
     * replay view, idles the source video and guide, and sets STEP1_FINISH_RECORD.
     */
    fun markStep1Finished(activity: RecordActivity) {
        activity.recordProgress?.currentState = STATE.COMPLETE
        activity.recordProgress?.visibility = View.VISIBLE
        activity.videoView?.visibility = View.VISIBLE
        activity.sourceVideo?.videoState = VideoState.IDLE
        activity.ghostGuide?.guideState = GuideState.IDLE
        activity.recordState = RecordStep.STEP1_FINISH_RECORD
        activity.finishHint?.visibility = View.VISIBLE
        activity.videoView?.requestLayout()
        activity.touchFocusEnabled = false
    }

    /**
     * Step-two counterpart of markStep1Finished, ending in STEP2_FINISH_RECORD.
     */
    fun markStep2Finished(activity: RecordActivity) {
        activity.recordProgress?.visibility = View.VISIBLE
        activity.recordProgress?.currentState = STATE.COMPLETE
        activity.videoView?.visibility = View.VISIBLE
        activity.sourceVideo?.videoState = VideoState.IDLE
        activity.ghostGuide?.guideState = GuideState.IDLE
        activity.recordState = RecordStep.STEP2_FINISH_RECORD
        activity.finishHint?.visibility = View.VISIBLE
        activity.videoView?.requestLayout()
        activity.touchFocusEnabled = false
    }

    /**
     * Code 0 is the camera request from openCamera, and code 1 is the storage request from the
     * export branches.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 0) openCamera()
        if (requestCode == 1) {
            if (combineOnExport) exportCombinedVideo() else exportSingleVideo()
        }
    }

    /**
     * A denied camera closes the screen, offering the app settings first when the denial is
     * permanent. A denied storage request only shows a toast, so the finished take stays and the
     * user can tap again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == 0) {
            SdkHelper.toastShort(this, R.string.tip_permission_camera)
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                AppSettingsDialog.Builder(this).build().show()
            }
            finish()
        }
        if (requestCode == 1) {
            SdkHelper.toastShort(this, R.string.tip_permission_storage)
        }
    }

    override fun onRecordFinished() {
        // A two-step effect replays both takes (mode 0) once step two ends. A one-step effect
        // replays step one (mode 1). The replay runs on the main thread.
        if (effect?.needCombine == 1) {
            if (recordState == RecordStep.STEP2_FINISH_RECORD || recordState == RecordStep.STEP2_IS_RECORDING) {
                runOnUiThread(EffectVideoTask(0, this))
            }
        } else {
            if (recordState == RecordStep.STEP1_FINISH_RECORD || recordState == RecordStep.STEP1_IS_RECORDING) {
                runOnUiThread(EffectVideoTask(1, this))
            }
        }
    }

    /**
     * Opens the first camera with the wanted facing. If it cannot be opened the loop still stops
     * there, and Camera.open() is tried instead. Everything inside the outer try, including the
     * throw for a null camera, ends in its empty catch, so callers only see the
     * already-initialized throw.
     */
    fun configureCamera(useFront: Boolean, width: Int, height: Int) {
        if (camera != null) throw RuntimeException("camera already initialized")
        try {
            val info = Camera.CameraInfo()
            val numberOfCameras = Camera.getNumberOfCameras()
            for (i in 0 until numberOfCameras) {
                Camera.getCameraInfo(i, info)
                val wantedFacing = if (useFront) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
                if (info.facing == wantedFacing) {
                    try {
                        camera = Camera.open(i)
                    } catch (e: Exception) {
                    }
                    break
                }
            }
            if (camera == null) {
                Log.d("RecordActivity", "No front-facing camera found; opening default")
                camera = Camera.open()
            }
            if (camera == null) throw RuntimeException("Unable to open camera")
            val params = camera!!.parameters
            // Only the back camera gets the tuned preview size, focus mode and fps range
            if (!useFront) {
                try {
                    CameraParamsHelper.apply(params, width, height)
                    params.setRecordingHint(true)
                    val supportedFocusModes = params.supportedFocusModes
                    if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                    } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        params.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                    }
                    // Picks the widest range whose minimum lies between 7000 and 15000, in fps
                    // times 1000. From [15000,15000], [7000,30000] and [30000,30000], the result
                    // is [7000,30000]. The first range stays the choice if none qualifies.
                    val fpsRanges = params.supportedPreviewFpsRange
                    var bestRange: IntArray = fpsRanges[0]
                    for (range in fpsRanges) {
                        val minFps = range[0]
                        val maxFps = range[1]
                        if (minFps < 7000 || minFps > 15000) continue
                        if (maxFps - minFps > bestRange[1] - bestRange[0]) {
                            bestRange = range
                        }
                    }
                    params.setPreviewFpsRange(bestRange[0], bestRange[1])
                    camera?.parameters = params
                } catch (e: Exception) {
                    // A failure while tuning is reported to Crashlytics, and the camera keeps its
                    // earlier parameters.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            val fpsRange = IntArray(2)
            val previewSize = params.previewSize
            params.getPreviewFpsRange(fpsRange)
            params.setPreviewFpsRange(fpsRange[1], fpsRange[1])
            // Read after tuning, so for the back camera this is the size CameraParamsHelper chose.
            previewWidth = previewSize.width
            previewHeight = previewSize.height
            val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            // Rotation 0 (natural portrait) turns the preview 90 degrees and rotation 1 uses 0.
            // Other rotations leave the orientation unchanged.
            when (display.rotation) {
                0 -> camera?.setDisplayOrientation(90)
                1 -> camera?.setDisplayOrientation(0)
            }
        } catch (e: Exception) {
        }
        try { camera?.reconnect() } catch (e: Exception) { }
    }

    fun startPreview(st: SurfaceTexture) {
        // This activity is registered as the frame listener, though its onFrameAvailable is empty.
        // A failed start is retried once and a second failure is ignored.
        st.setOnFrameAvailableListener(this)
        try {
            camera?.setPreviewTexture(st)
            camera?.startPreview()
        } catch (ioe: Exception) {
            try {
                camera?.setPreviewTexture(st)
                camera?.startPreview()
            } catch (e: Exception) { }
        }
    }

    /**
     * Looks up each view once and keeps it. A null result is stored as null, which reads back the
     * same as a missing key, so a missing view is looked up again on every call.
     */
    open fun findCachedView(viewId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    fun createProgressHud(): KProgressHUD {
        // A non-cancellable spinner that is already showing. The export callbacks must dismiss it.
        return KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel("generating...")
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
            .show()
    }

    /**
     * 显示放弃录制确认弹窗
     */
    fun showDiscardDialog() {
        // Cannot be dismissed by back or outside taps. Discard goes to ExitShootingClickListener,
        // and cancel only dismisses.
        val dialog = Dialog(this, R.style.MyCustomDialog)
        dialog.setContentView(R.layout.dialog_discard)
        dialog.setCancelable(false)

        val clLayout = dialog.findViewById<ConstraintLayout>(R.id.cl_root)
        val tvOk = dialog.findViewById<TextView>(R.id.tv_discard)
        val tvCancel = dialog.findViewById<TextView>(R.id.tv_cancel)

        SdkHelper.setRoundedBackground(clLayout, SdkHelper.getCompatColor(resources, R.color.colorCard), SizeUtils.dp2px(10f).toFloat(), 0, 0, 12)
        SdkHelper.setRoundedBackground(tvOk, SdkHelper.getCompatColor(resources, R.color.colorCard), SizeUtils.dp2px(22f).toFloat(), SizeUtils.dp2px(1f), SdkHelper.getCompatColor(resources, R.color.colorPrimaryInk), 0)
        tvOk.setOnClickListener(ExitShootingClickListener(dialog, this))
        SdkHelper.setRoundedBackground(tvCancel, SdkHelper.getCompatColor(resources, R.color.colorPrimary), SizeUtils.dp2px(22f).toFloat(), 0, 0, 12)
        tvCancel.setOnClickListener(DismissOnClickListener(this, dialog))

        dialog.create()
        dialog.show()
        // The dialog is sized to 280x197 dp after show().
        val lp = dialog.window?.attributes
        lp?.width = SizeUtils.dp2px(280f)
        lp?.height = SizeUtils.dp2px(197f)
        dialog.window?.attributes = lp
    }


    companion object {
        /** Stops the camera and any recording, as when the screen pauses. */
        fun pauseCapture(activity: RecordActivity) {
            activity.stopPreview()
        }
    }

    // ---- inner class: EffectVideoTask (Runnable that shows the recorded take in the video view) ----
    private class EffectVideoTask(private val mode: Int, private val activity: RecordActivity) : Runnable {
        /**
         * Mode 0 probes tempEffect2.mp4 with setDataSource before showing both takes with the
         * guide audio. If that throws, the screen restarts the camera and returns to step-two
         * idle. The probe player is always released.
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
                    try {
                        probePlayer = MediaPlayer()
                        probePlayer.setDataSource(step2File.path)
                        activity.videoView?.setStep1MediaPath(step1File.path)
                        activity.videoView?.setStep2MediaPath(step2File.path)
                        activity.videoView?.setAudioPath(activity.effect?.guideUrl)
                        activity.videoView?.show()
                    } catch (e: Exception) {
                        Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show()
                        pauseCapture(activity)
                        activity.openCamera()
                        activity.resetStep2Idle()
                    } finally {
                        probePlayer?.release()
                    }
                }
                // Mode 1 shows only the step-one take with the guide audio. Any other mode throws.
                1 -> {
                    // step1 only
                    val step1File = File(
                        activity.cacheDir.toString() + "/tempEffectVideo",
                        "tempEffect1.mp4"
                    )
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
            // Non-VIP users see an interstitial after the dialog closes. Its callback ignores
            // every result.
            dialog.dismiss()
            if (!AppConfig.isVip) {
                AdManager.instance.prepare()
                AdManager.instance.showAd(
                    1,
                    "",
                    EmptyAdCallback()
                )
            }
        }

        private class EmptyAdCallback : AdCallback {
            override fun onAdFailed() {}
            override fun onAdLoaded(placement: String) {}
            override fun onAdClicked(placement: String) {}
            override fun onAdShown(placement: String) {}
        }
    }

    // ---- inner class: AdGateSubscriber (RxJava gate that completes once the interstitial ad is done) ----
    private object AdGateSubscriber : ObservableOnSubscribe<String> {
        /**
         * Emits no items and never errors; it only completes. VIP users complete at once, and
         * others complete when the ad is shown or fails. concatWith waits on this completion
         * before the export work starts.
         */
        override fun subscribe(emitter: ObservableEmitter<String>) {
            if (AppConfig.isVip) {
                emitter.onComplete()
                return
            }
            val callback = object : AdCallback {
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

    // ---- inner class: AdGateBooleanSubscriber (RxJava ad gate returning Boolean) ----
    private object AdGateBooleanSubscriber : ObservableOnSubscribe<Boolean> {
        /**
         * Same gate as AdGateSubscriber, typed Boolean for the single-video chain.
         */
        override fun subscribe(emitter: ObservableEmitter<Boolean>) {
            if (AppConfig.isVip) {
                emitter.onComplete()
                return
            }
            val callback = object : AdCallback {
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
        /**
         * Emits true once muxing returns. An exception thrown here reaches the chain's error
         * consumer, which deletes the output file.
         */
        override fun subscribe(emitter: ObservableEmitter<Boolean>) {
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
        /**
         * Stores the output path whatever the value. A stored path is what lets onComplete open
         * the preview.
         */
        override fun accept(value: Boolean) {
            results[0] = outputFile.path
        }
    }

    // ---- inner class: StoreStringConsumer (Consumer storing a String into a results array) ----
    private class StoreStringConsumer(
        private val results: Array<String?>
    ) : Consumer<String> {
        override fun accept(value: String) {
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
        /**
         * Error handler for the hint timers. A failed timer shows no hint.
         */
        override fun accept(t: Throwable) {
        }
    }

    // ---- inner class: ExportCallback (VideoExporter.Listener implementation) ----
    private class ExportCallback(
        private val emitter: ObservableEmitter<String>,
        private val outputFile: File
    ) : VideoExporter.Listener {
        /**
         * Called from the concatenation thread. The chain's observeOn delivers the path and
         * completion on the main thread.
         */
        override fun onFinished() {
            emitter.onNext(outputFile.path)
            emitter.onComplete()
        }

        override fun onFailed(e: Exception) {
            emitter.onError(e)
        }
    }

    // ---- inner class: ExitShootingClickListener (dialog button that discards the current take) ----
    private class ExitShootingClickListener(
        private val dialog: Dialog,
        private val activity: RecordActivity
    ) : View.OnClickListener {
        /**
         * Discards the take: the ring is reset, the replay stopped and the camera reopened. A
         * finished step one or step-two idle returns to step-one idle, and a finished step two
         * returns to step-two idle. Other states keep their state. Non-VIP users then see an
         * interstitial.
         */
        override fun onClick(view: View) {
            dialog.dismiss()
            activity.recordProgress?.currentProgress = 0
            activity.recordProgress?.currentState = STATE.IDLE
            activity.stopPlayback()
            activity.openCamera()
            val state = activity.recordState
            if (state != RecordStep.STEP1_FINISH_RECORD && state != RecordStep.STEP2_IDLE) {
                if (state == RecordStep.STEP2_FINISH_RECORD) {
                    activity.resetStep2Idle()
                }
            } else {
                activity.resetStep1Idle()
            }
            if (!AppConfig.isVip) {
                AdManager.instance.prepare()
                AdManager.instance.showAd(1, "", ExitAdCallback())
            }
        }

        private class ExitAdCallback : AdCallback {
            /**
             * Only a shown ad is logged. Every other result is ignored.
             */
            override fun onAdShown(placement: String) {
                AdHolder.tracker?.onEvent("IntAdShootedExitImpression")
            }

            override fun onAdFailed() {}
            override fun onAdLoaded(placement: String) {}
            override fun onAdClicked(placement: String) {}
        }
    }
}
