/*
 * Opens the record screen through PortraitRecordActivity.start or LandscapeRecordActivity.start
 * and the intent that call fires, with an EffectBean built from small files in a temporary folder.
 * Tests follow recordState from STEP1_IDLE through counting down, recording and finishing, and for
 * two-step effects on through STEP2. The countdown moves only when the TestScheduler installed as
 * the computation scheduler is advanced, and playback moves only with the main looper's clock.
 * Export and joining are judged by the file each one writes.
 */
package app.effect.popup

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.hardware.Camera
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.AppHolder
import app.effect.cache.EffectFileManager
import app.effect.snap.VideoExporter
import app.effect.support.util.VideoConcatTask
import app.prefs.AppConfig
import com.video.fxmaster.AppDriver
import com.video.fxmaster.R
import com.video.fxmaster.customviews.lrcview.bean.LrcBean
import com.video.fxmaster.models.data.EffectBean
import com.video.fxmaster.ui.activities.LandscapeRecordActivity
import com.video.fxmaster.ui.activities.PortraitRecordActivity
import com.video.fxmaster.ui.activities.PreviewActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The record screen on Robolectric's camera and media shadows: every clip "plays" 2 s; the
 * countdown runs on a test clock. GL does not run here, so the encoder writes no take: the
 * export reads a take registered with the extractor shadow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecordActivityTest {
    /**
     * A fresh temporary folder for each test, deleted afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * Installed as the computation scheduler, so countdown ticks happen only on advanceTimeBy.
     */
    private val clock = TestScheduler()
    /**
     * A getter, so each read returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.context = app
        // Must be installed before the screen opens so the countdown picks up this clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // Camera 0 faces back and camera 1 faces front, so switching has a front camera to open
        // (id 1 below).
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        // Granted so the screen opens the camera without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Every media player reports a 2000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * A 16-byte file, so nothing treats it as empty; returns its path.
     */
    private fun clip(name: String) = tmp.newFile(name).apply { writeBytes(ByteArray(16)) }.path

    /** As the app prepares an effect: its gesture frame is a PNG taken from the guide video. */
    private fun effect(steps: Int): EffectBean {
        val guide = clip("guide.mp4")
        ShadowMediaMetadataRetriever.addFrame(guide, 0L, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        val gesture = File(tmp.root, "fx_gesture.png").path
        // saveFrameAtTime must write the PNG from the registered frame.
        assertTrue(EffectFileManager.saveFrameAtTime(guide, gesture, 0L))
        return EffectBean(
            effectName = "fx", sizeType = 0, needCombine = if (steps == 2) 1 else 0,
            guideUrl = guide, sourceUrl = clip("source.mp4"),
            lyrics = listOf(LrcBean("go", 0, 1000)), guideKeyFrameUrl = gesture,
            sourceStep2Url = clip("source2.mp4"), sourceDuration = 2000, sourceStep2Duration = 2000,
            guideStep2KeyFrameUrl = gesture
        )
    }

    /** Opens the screen the way the effect screen does. */
    private fun open(bean: EffectBean, landscape: Boolean = false): RecordActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        if (landscape) LandscapeRecordActivity.start(caller, bean) else PortraitRecordActivity.start(caller, bean)
        // The intent start() fired, carrying the extras exactly as the app packs them.
        val intent = shadowOf(caller).nextStartedActivity
        val screen = if (landscape) LandscapeRecordActivity::class.java else PortraitRecordActivity::class.java
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * Moves the main looper's clock by ms and runs what comes due; 0 runs only what is already
     * posted.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun RecordActivity.click(id: Int) = findViewById<View>(id).performClick()

    /** Taps record, lets the countdown run out and the effect's clip play to its end. */
    private fun RecordActivity.recordStep() {
        click(R.id.recordProgress)
        // Runs the whole countdown in one jump on the test clock.
        clock.advanceTimeBy(countdownSeconds.toLong(), TimeUnit.SECONDS)
        // 2100 ms passes the 2000 ms clip length, so the clip reaches its end.
        idle(2100)
    }

    @Test
    fun countdownRunsForTheChosenTimerThenRecords() {
        val screen = open(effect(1))
        assertEquals(RecordStep.STEP1_IDLE, screen.recordState)
        assertNotNull(screen.camera)
        assertNotNull(screen.findViewById<ImageView>(R.id.iv_ghost_guide).drawable)
        screen.click(R.id.filter_image)
        // Tapping filter_image brings up the countdown chooser.
        assertEquals(View.VISIBLE, screen.countdownView!!.visibility)
        screen.countdownView!!.findViewById<View>(R.id.iv_timer_3).performClick()
        assertEquals(4, AppConfig.timerCountDown)
        screen.click(R.id.recordProgress)
        // With this timer, 2 s in the screen is still counting and shows "1"; one more second
        // starts recording.
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        idle()
        assertEquals(RecordStep.STEP1_IS_COUNTING_DOWN, screen.recordState)
        assertEquals("1", screen.statusText!!.text.toString())
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        idle()
        assertEquals(RecordStep.STEP1_IS_RECORDING, screen.recordState)
    }

    @Test
    fun stepStopsAtTheClipsEndAndBackAsksBeforeDiscarding() {
        val screen = open(effect(1))
        screen.recordStep()
        assertEquals(RecordStep.STEP1_FINISH_RECORD, screen.recordState)
        // The camera is released once a step finishes.
        assertNull(screen.camera)
        screen.click(R.id.back_image)
        // Back after a take opens the discard dialog instead of closing the screen.
        assertFalse(screen.isFinishing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_discard).performClick()
        assertEquals(RecordStep.STEP1_IDLE, screen.recordState)
        // Discarding returns to STEP1_IDLE and opens the camera again.
        assertNotNull(screen.camera)
    }

    @Test
    fun twoStepEffectMovesToStepTwo() {
        val screen = open(effect(2), landscape = true)
        screen.recordStep()
        assertEquals(RecordStep.STEP2_IDLE, screen.recordState)
        // Step two plays the effect's step-two source.
        assertEquals(screen.effect!!.sourceStep2Url, screen.sourceVideo!!.videoSourcePath)
        screen.recordStep()
        assertEquals(RecordStep.STEP2_FINISH_RECORD, screen.recordState)
    }

    @Test
    fun toolbarCodesDoWhatTheyName() {
        val screen = open(effect(1))
        val params = screen.camera!!.parameters
        // Only "off" and "torch" are supported, so the flash button moves from off to torch.
        shadowOf(params).setSupportedFlashModes("off", "torch")
        params.flashMode = "off"
        screen.click(R.id.flash_image)
        assertEquals("torch", screen.camera!!.parameters.flashMode)
        // beauty_image switches to the front camera and stores that choice in AppConfig.
        screen.click(R.id.beauty_image)
        assertTrue(screen.useFrontCamera && AppConfig.cameraIsFacingFront)
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        screen.click(R.id.music_image)
        assertTrue(screen.mediaGuide!!.isShowing)
        // Back while the media guide shows closes the guide, not the screen.
        screen.onBackPressed()
        assertFalse(screen.mediaGuide!!.isShowing || screen.isFinishing)
        // toolButton turns off the tip guide and hides the tips text.
        screen.click(R.id.toolButton)
        assertFalse(AppConfig.showTipGuide)
        assertEquals(View.INVISIBLE, screen.tipsText!!.visibility)
        screen.click(R.id.back_image)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun exportWritesMyVideosFileAndOpensPreview() {
        val screen = open(effect(1))
        screen.recordStep()
        // Where the export reads step one's take; GL writes no take here, so a video track is
        // registered at this path.
        val take = File(screen.cacheDir, "tempEffectVideo/tempEffect1.mp4").path
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(take), MediaFormat.createVideoFormat("video/avc", 720, 1280), ByteArray(64) { 1 })
        // An audio track for the effect's source, which the export reads alongside the take.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(screen.effect!!.sourceUrl), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), ByteArray(32) { 2 })
        // Tapping record after a finished step starts the export.
        screen.click(R.id.recordProgress)
        // nextStarted keeps the looper moving while the export runs, until PreviewActivity is
        // started.
        val preview = AppDriver.nextStarted()!!
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        // The exported file's path travels in the "type" extra.
        val path = preview.getStringExtra("type")!!
        assertTrue(path, Regex(".*/FXMaster/MyVideos/fxMaster\\d+\\.mp4").matches(path))
        assertTrue(File(path).length() > 0)
        // videoRatio is the view's width over its height.
        assertEquals(screen.viewWidth.toFloat() / screen.viewHeight, preview.getFloatExtra("videoRatio", 0f), 1e-4f)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun twoStepsAreJoinedIntoOneFile() {
        val steps = listOf(clip("step1.mp4"), clip("step2.mp4"))
        for (step in steps) {
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(step), MediaFormat.createVideoFormat("video/avc", 720, 1280), ByteArray(64) { 1 })
        }
        val joined = File(tmp.root, "joined.mp4")
        var finished = false
        VideoConcatTask(steps, joined.path, object : VideoExporter.Listener {
            override fun onFinished() { finished = true }
            // Rethrows so a failure in run() fails the test.
            override fun onFailed(e: Exception) = throw e
        }).run()
        assertTrue(finished)
        // 128 bytes is the two 64-byte video samples, one from each step.
        assertEquals(128L, joined.length())
    }
}
