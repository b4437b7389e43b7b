/*
 * Tests MyVideoActivity, PreviewActivity and SettingActivity, each reached from a bare host
 * activity. video() writes a small file into a videos folder, ages it by setting its modified
 * time, and registers its duration and size with ShadowMediaMetadataRetriever. That lets the
 * screens sort, time and size clips without real video data. Each test starts a screen through its
 * own start or launch helper, builds it from the intent that helper queued, and then reads later
 * intents from the shadow application one by one.
 */
package com.video.fxmaster.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.effect.list.AlbumAdapter
import app.prefs.AppConfig
import app.storage.StoragePaths
import com.video.fxmaster.AppDriver
import com.video.fxmaster.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A13 preview, A15 my videos, A16 settings. */
@RunWith(RobolectricTestRunner::class)
class VideoScreensTest {
    /** The screen the user starts from. */
    private val context by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    /**
     * A getter, so it always wraps the current test's application.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * The public DCIM folder, where saved videos land.
     */
    private val dcim get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)

    /** A clip of the videos folder, [age] minutes old, that the device stand-in knows as 65 s, 720x1280. */
    private fun video(name: String, age: Int, dir: String = StoragePaths.videoDirectory()): File = File(dir + name).apply {
        // mkdirs so that a folder passed as dir also works on first use.
        parentFile!!.mkdirs()
        // Four bytes only make the file exist; durations and sizes come from the shadow, not from
        // the content.
        writeBytes(byteArrayOf(0, 0, 0, 1))
        // The file is set age minutes back: age 3 gives now minus 180000 ms, and the newest file
        // sorts first.
        setLastModified(System.currentTimeMillis() - age * 60_000L)
        // Metadata is registered by path, so the screen must ask with the same path string.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280")
    }


    @Test
    fun myVideosListsNewestFirstSavesASelectionAndDeletesAfterConfirm() {
        // Ages of 3, 2 and 1 minutes give the expected order fxMaster3, fxMaster2, fxMaster1.
        val (old, mid, new) = listOf(video("fxMaster1.mp4", 3), video("fxMaster2.mp4", 2), video("fxMaster3.mp4", 1))
        // A file that is not a video; the list must leave it out, since only the three clips are
        // expected.
        File(StoragePaths.videoDirectory() + "notes.txt").writeText("not a video")
        MyVideoActivity.start(context)
        val screen = AppDriver.launch(app.nextStartedActivity).get() as MyVideoActivity
        AppDriver.drive(3000) { screen.adapter.itemCount > 0 }
        assertEquals(listOf(new.path, mid.path, old.path), screen.adapter.albums!!.map { it.videoUrl })
        val list = screen.findViewById<RecyclerView>(R.id.rv_my_video)
        AppDriver.drive(200)
        fun item(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        // 65000 ms is 65 s, shown as 1:05.
        assertEquals("1:05", item(0).findViewById<TextView>(R.id.duration_text).text)

        item(0).performClick()
        val preview = app.nextStartedActivity
        assertEquals(new.path, preview.getStringExtra("type"))
        // 720 / 1280 = 0.5625, passed as the width-to-height ratio.
        assertEquals(720 / 1280f, preview.getFloatExtra("videoRatio", 0f), 0f)

        // Select mode shows the check boxes; one video goes to DCIM.
        screen.findViewById<View>(R.id.tv_select).performClick()
        AppDriver.drive(200)
        assertEquals(View.VISIBLE, item(1).findViewById<CheckBox>(R.id.select_button).visibility)
        // Item 1 is mid, the clip chosen for saving.
        item(1).performClick()
        screen.findViewById<View>(R.id.btn_save).performClick()
        // The copy keeps its file name in DCIM.
        assertTrue(AppDriver.drive(3000) { File(dcim, mid.name).exists() })
        AppDriver.drive(200)
        assertEquals(screen.getString(R.string.saved), ShadowToast.getTextOfLatestToast())
        // A successful save leaves select mode.
        assertFalse((list.adapter as AlbumAdapter).selectionMode)

        // Another one is deleted once confirmed; select mode shows the check boxes again.
        screen.findViewById<View>(R.id.tv_select).performClick()
        AppDriver.drive(200)
        assertEquals(View.VISIBLE, item(2).findViewById<CheckBox>(R.id.select_button).visibility)
        item(2).performClick()
        screen.findViewById<View>(R.id.btn_delete).performClick()
        // Nothing is deleted until the dialog's yes.
        assertTrue(old.exists())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        // The wait ends once the file is gone and the list is down to two.
        AppDriver.drive(3000) { !old.exists() && screen.adapter.itemCount == 2 }
        assertFalse(old.exists())
        assertEquals(listOf(new.path, mid.path), screen.adapter.albums!!.map { it.videoUrl })

        // A video gone from the folder is not copied, and nothing says it was saved.
        new.delete()
        val toasts = ShadowToast.shownToastCount()
        screen.findViewById<View>(R.id.tv_select).performClick()
        AppDriver.drive(200)
        item(0).performClick()
        screen.findViewById<View>(R.id.btn_save).performClick()
        AppDriver.drive(1000)
        assertFalse(File(dcim, new.name).exists())
        // No new toast, and select mode stays on because the save did not succeed.
        assertEquals(toasts, ShadowToast.shownToastCount())
        assertTrue((list.adapter as AlbumAdapter).selectionMode)
    }

    @Test
    fun previewSavesToDcimAndSharesThroughTheChooser() {
        // (StoragePaths keeps the external folder of the first test that ran; the FileProvider takes today's)
        val clip = video("fxMaster9.mp4", 0, "${Environment.getExternalStorageDirectory()}/FXMaster/MyVideos/")
        // Cleared so that the first save counts as unrated and brings up the rate popup.
        AppConfig.isRated = false
        PreviewActivity.start(context, clip.path, 720 / 1280f)
        val preview = AppDriver.launch(app.nextStartedActivity).get()

        // While the video can't be read, a save copies nothing and says nothing.
        val video = clip.readBytes()
        clip.delete()
        preview.findViewById<View>(R.id.btn_save).performClick()
        // Robolectric resets shown toasts for each test, so 0 means the failed save showed none.
        assertEquals(0, ShadowToast.shownToastCount())
        clip.writeBytes(video)
        preview.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(File(dcim, clip.name).exists())
        // The rate popup follows the first save.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.rate_button) != null)

        // Both storage permissions are granted before the share tap, which is tested only in that
        // state.
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        preview.findViewById<View>(R.id.btn_more).performClick()
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the SEND intent in EXTRA_INTENT; its stream must be a content URI
        // under the app's provider authority.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals(preview.getString(R.string.provider_name), uri.authority)
    }

    @Test
    fun previewWithoutAVideoCloses() {
        // Built with no extras, so there is no video path, and the screen finishes at once.
        assertTrue(Robolectric.buildActivity(PreviewActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun eachSettingsRowStartsWhatItNames() {
        SettingActivity.launch(context)
        val settings = AppDriver.launch(app.nextStartedActivity).get()
        // Clicks a row and returns the intent it started; the queue is consumed, so each tap reads
        // only its own intent.
        fun tap(id: Int): Intent {
            settings.findViewById<View>(id).performClick()
            return app.nextStartedActivity
        }
        // The share and suggest rows go through a chooser; inner() unwraps the intent inside it.
        fun Intent.inner() = getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

        // Both rows open GetVipActivity and differ only in fromWhere, which names the row.
        for ((row, from) in listOf(R.id.cv_purchase to "SettingBanner", R.id.fl_remove_ad to "SettingRemoveAdButtonClick")) {
            val vip = tap(row)
            assertEquals(GetVipActivity::class.java.name, vip.component!!.className)
            assertEquals(from, vip.getStringExtra("fromWhere"))
        }
        assertEquals("market://details?id=com.video.fxmaster", tap(R.id.fl_rate_us).data.toString())
        val share = tap(R.id.fl_share).inner()
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text carries a web link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://"))
        // The suggest row opens a mail composer through a mailto address.
        assertEquals("mailto", tap(R.id.fl_suggest).inner().data!!.scheme)
        val follow = tap(R.id.fl_follow)
        assertEquals(Intent.ACTION_VIEW, follow.action)
        assertTrue(follow.data.toString().startsWith("https://www.instagram.com/"))
    }
}
