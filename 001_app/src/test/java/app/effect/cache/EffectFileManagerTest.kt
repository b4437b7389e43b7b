/*
 * Runs effect preparation against the config that ConfigRepository fetches from TestServer.
 * EffectViewModel.prepareEffect reports progress through a callback and finally emits the built
 * bean; the tests block on it or await its error. The main-thread scheduler is swapped for a
 * trampoline so work sent to the main thread runs inline. Files live under
 * StoragePaths.cacheFile(effect name). Each failure case checks that no directory or partial file
 * is left behind.
 */
package app.effect.cache

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import app.storage.StoragePaths
import com.video.fxmaster.models.data.EffectInfo
import com.video.fxmaster.network.ConfigRepository
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.cryptonode.jncryptor.CryptorException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import stubserver.TestServer
import java.io.File
import com.sun.net.httpserver.HttpServer
import java.io.FileNotFoundException
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class EffectFileManagerTest {
    /**
     * The view model under test, made through AppViewModelFactory.
     */
    private val viewModel = AppViewModelFactory.create(EffectViewModel::class.java)

    @Before
    fun mainThreadInline() {
        // Reading TestServer.server makes sure the server exists before any config is fetched.
        TestServer.server
        // Trampoline runs main-thread work right away on the calling thread, so blocking calls do
        // not wait on a looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() = RxAndroidPlugins.reset()

    private fun effect(name: String): EffectInfo =
        ConfigRepository.fetchConfig().blockingFirst().videoEffect_config_v1!!.items.first { it.effectName == name }

    @Test
    fun twoStepEffectIsDownloadedUnpackedAndBuilt() {
        val dir = StoragePaths.cacheFile("thunderclap")
        // The device stand-in knows the durations of the source videos.
        ShadowMediaMetadataRetriever.addMetadata("$dir/thunderclap_source.mp4", METADATA_KEY_DURATION, "1000")
        ShadowMediaMetadataRetriever.addMetadata("$dir/thunderclap_source_step2.mp4", METADATA_KEY_DURATION, "1000")
        val progress = CopyOnWriteArrayList<Float>()

        // blockingLast waits for the final emission, the bean; the progress list is thread-safe
        // because the callback may run on other threads.
        val bean = viewModel.prepareEffect(effect("thunderclap")) { progress.add(it) }.blockingLast()

        // The zip counts for the first half, the guide for the second.
        assertTrue(progress.contains(0.5f) && progress.all { it in 0f..1f })
        // Progress ends at exactly 1.
        assertEquals(1f, progress.last(), 0f)
        assertEquals(1, bean.needCombine)
        assertEquals(1000L, bean.sourceDuration)
        // The step-two source is unpacked into the same effect directory.
        assertEquals("$dir/thunderclap_source_step2.mp4", bean.sourceStep2Url)
        assertTrue(File(bean.guideUrl).length() > 0 && File(bean.guideStep2KeyFrameUrl!!).exists())
        assertEquals(listOf("Point up", "Thunder!"), bean.lyricsStep2!!.map { it.lrc })
    }

    @Test
    fun damagedZipFailsAndLeavesNoEffect() {
        // Five bytes sit where the zip goes, so decrypting it throws CryptorException.
        File(StoragePaths.cacheFile("fireball.zip")).writeBytes(byteArrayOf(3, 1, 4, 1, 5))

        // await() waits until the stream ends, here with the error.
        viewModel.prepareEffect(effect("fireball")) {}.test().await().assertError(CryptorException::class.java)
        assertFalse(File(StoragePaths.cacheFile("fireball")).exists())
    }

    @Test
    fun guideCutOffPartwayFailsAndLeavesNoFile() {
        // A host that promises 1000 bytes, sends 10, then drops the connection.
        val host = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Content-Length says 1000 bytes, but the body ends after 10, so the client's read comes
        // up short with an IOException.
        host.createContext("/") { it.sendResponseHeaders(200, 1000); it.responseBody.write(ByteArray(10)); it.close() }
        host.start()
        // Port 0 lets the system pick a free port; the copy points the guide at this host under a
        // new effect name.
        val cut = effect("fireball").copy(effectName = "cut", remoteGuideUrl = "http://${host.address.hostString}:${host.address.port}/cut_guide.mp4")

        // assertNoValues: nothing is emitted before the failure.
        EffectFileManager.downloadGuideVideo(cut) { _, _, _ -> }.test().await().assertNoValues().assertError(IOException::class.java)
        host.stop(0)
        assertFalse(File(EffectFileManager.getEffectBasePath("cut") + "cut_guide.mp4").exists())
    }

    @Test
    fun missingStepTwoFileFailsTheCheck() {
        // Marked as two-step (needCombine = 1), so the check looks for a step-two source the
        // fireball download does not contain.
        val oneStep = effect("fireball").copy(needCombine = 1)

        viewModel.prepareEffect(oneStep) {}.test().await()
            .assertErrorMessage("source file not found").assertError(FileNotFoundException::class.java)
        // The failed check removes the effect directory.
        assertFalse(File(StoragePaths.cacheFile("fireball")).exists())
    }

    @Test
    fun missingGestureFrameIsTakenFromTheGuide() {
        val dir = File(StoragePaths.cacheFile("glow")).apply { mkdirs() }
        File(dir, "glow_guide.mp4").writeBytes(byteArrayOf(0))
        File(dir, "glow_source.mp4").writeBytes(byteArrayOf(0))
        // Registers the guide's frame at time 0, which is where the missing gesture image is taken
        // from.
        ShadowMediaMetadataRetriever.addFrame("$dir/glow_guide.mp4", 0L, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))

        // Only the guide and source files exist, so completing the check requires writing
        // glow_gesture.png first.
        assertTrue(EffectFileManager.isEffectComplete("glow", dir.path, 0))
        assertTrue(File(dir, "glow_gesture.png").exists())
    }

    @Test
    fun defaultEffectIsSeededOnce() {
        val dir = EffectFileManager.getEffectBasePath("raincontrolan200605")
        // The app seeds it when it starts; the unpacking runs in the background.
        EffectFileManager.initDefaultEffect(RuntimeEnvironment.getApplication())
        // waitFor polls until the background unpacking has produced a complete effect.
        assertTrue(TestServer.waitFor { EffectFileManager.isEffectComplete("raincontrolan200605", dir, 0) })

        File(dir).deleteRecursively()
        // A second call must not bring back the deleted directory.
        EffectFileManager.initDefaultEffect(RuntimeEnvironment.getApplication())
        assertFalse(File(dir).exists())
    }
}
