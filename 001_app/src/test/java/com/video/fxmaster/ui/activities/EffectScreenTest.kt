/*
 * Drives EffectActivity, FavoriteActivity and the record flow over effects fetched from the test
 * server. Before each test, the config is fetched, saved and loaded into an EffectViewModel, and
 * the queue of started activities is emptied. open() then launches EffectActivity from a bare host
 * activity with the view model's effect list and waits until the player card shows. The same view
 * model instance stays in hand, so favourites set on screen can be read back from it, and unlocks
 * from RootEffectBean.
 */
package com.video.fxmaster.ui.activities

import android.app.Activity
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ads.video.AdManager
import app.effect.cache.AppConfigManager
import app.effect.cache.AppViewModelFactory
import app.effect.cache.EffectViewModel
import app.effect.list.EffectGridAdapter
import app.storage.StoragePaths
import com.video.fxmaster.AppDriver
import com.video.fxmaster.R
import com.video.fxmaster.customviews.DownloadRoundProgressView
import com.video.fxmaster.models.data.AppConfigBean
import com.video.fxmaster.models.data.EffectBean
import com.video.fxmaster.models.data.RootEffectBean
import com.video.fxmaster.network.ConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import stubserver.TestServer
import java.io.File

/** A7, A8, A9 and A14: the effect screen over the stand-in server's effects. */
@RunWith(RobolectricTestRunner::class)
class EffectScreenTest {
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * One view model per test instance; open(), displayName() and the favourite checks all read
     * from it.
     */
    private val viewModel = AppViewModelFactory.create(EffectViewModel::class.java)
    private lateinit var config: AppConfigBean
    /** The screen the user starts from. */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** What Splash and Main do first: take the server's config, load the effects. */
    @Before
    fun loadEffects() {
        // Read only so that the shared server is up before the fetch below.
        TestServer.server
        config = ConfigRepository.fetchConfig().blockingFirst()
        AppConfigManager.saveConfig(config)
        viewModel.loadEffects()
        // loadEffects fills effectsLive; 200 ms of looper time lets that land before open() reads
        // value!!.
        AppDriver.drive(200)
        // Clears earlier starts, so nextStartedActivity in open() returns the effect screen.
        app.clearNextStartedActivities()
    }

    private fun open(name: String): EffectActivity {
        // launch only starts an intent through host; AppDriver.launch then builds the activity
        // from that intent.
        EffectActivity.launch(host, name, viewModel.effectsLive.value!!)
        val activity = AppDriver.launch(app.nextStartedActivity).get() as EffectActivity
        // The result of drive is not checked here, so a card that never shows comes out in each
        // test's own assertions.
        AppDriver.drive(3000) { activity.findViewById<View>(R.id.player_card).visibility == View.VISIBLE }
        return activity
    }

    private fun displayName(name: String) = viewModel.effectsLive.value!!.first { it.effectName == name }.displayName

    private fun EffectActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun swipingToAnUnlockedEffectPlaysItsGuide() {
        val activity = open("raincontrolan200605")
        assertEquals(displayName("raincontrolan200605"), activity.text(R.id.tv_effect_name_card))

        val cards = activity.findViewById<RecyclerView>(R.id.effect_recycler)
        // A swipe of about one card; the snap helper settles on the next one.
        cards.smoothScrollBy(cards.getChildAt(0).width, 0)
        assertTrue(AppDriver.drive(5000) {
            activity.findViewById<View>(R.id.player_card).visibility == View.VISIBLE &&
                activity.text(R.id.tv_effect_name_card) == displayName("fireball")
        })
        // The title follows the card the snap settled on, and the player is set to play it.
        assertEquals(displayName("fireball"), activity.text(R.id.tv_title))
        assertEquals("fireball", activity.currentEffect!!.effectName)
        assertTrue(activity.player!!.playWhenReady)
    }

    @Test
    fun aLockedEffectOpensGetVipOrIsUnlockedByTheRewardedAd() {
        // AdManager is set up from the fetched video ad config before the screen opens, for the
        // rewarded ad the unlock button uses below.
        AdManager.init(config.video_ad_config_v1, "", RuntimeEnvironment.getApplication())
        val activity = open("thunderclap")
        AppDriver.drive(300)
        // The like button is hidden on a locked effect.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.iv_like).visibility)

        activity.findViewById<View>(R.id.record_button).performClick()
        // Recording a locked effect starts GetVipActivity instead of the recorder.
        assertEquals(GetVipActivity::class.java.name, app.nextStartedActivity.component!!.className)

        // Adapter position 2 is taken as thunderclap's card; its holder must be laid out for the
        // !! to hold.
        val card = activity.findViewById<RecyclerView>(R.id.effect_recycler).findViewHolderForAdapterPosition(2)!!.itemView
        card.findViewById<View>(R.id.btn_unlock).performClick()
        // The wait ends on any toast; the assertions then check that it is the unlock message and
        // that thunderclap is unlocked.
        AppDriver.drive(3000) { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(RootEffectBean.getUnlockEffects().contains("thunderclap"))
        assertEquals(activity.getString(R.string.toast_unlock_successful), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun likeThenUnlikeChangesTheFavourites() {
        val activity = open("fireball")
        val like = activity.findViewById<ImageView>(R.id.iv_like)
        // Three clicks toggle like, unlike, like, which leaves fireball a favourite for the list
        // below.
        like.performClick()
        assertTrue(like.isSelected && viewModel.favoriteNames.contains("fireball"))
        like.performClick()
        assertFalse(like.isSelected || viewModel.favoriteNames.contains("fireball"))
        like.performClick()

        FavoriteActivity.start(activity)
        val favorites = AppDriver.launch(app.nextStartedActivity).get() as FavoriteActivity
        val list = favorites.findViewById<RecyclerView>(R.id.rv_favorite)
        // Only fireball is liked, so the favourites list holds just it.
        assertEquals(listOf("fireball"), (list.adapter as EffectGridAdapter).effects.map { it.effectName })

        // Removing it there asks first.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_like).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        AppDriver.drive(300)
        // After the confirmation the list is empty and btn_add shows; the view model used here
        // loses the name too.
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, favorites.findViewById<View>(R.id.btn_add).visibility)
        assertFalse(viewModel.favoriteNames.contains("fireball"))
    }

    @Test
    fun recordDownloadsAFreeEffectThenOpensTheRecorder() {
        val dir = StoragePaths.cacheFile("fireball")
        // Tells the metadata shadow that the source file in the cache folder lasts 1000 ms, so the
        // record flow can read a duration for it.
        ShadowMediaMetadataRetriever.addMetadata("$dir/fireball_source.mp4", METADATA_KEY_DURATION, "1000")
        val activity = open("fireball")

        // Cancel right away: nothing is fetched and no recorder opens.
        activity.findViewById<View>(R.id.record_button).performClick()
        // Cancelled at once: after 1500 ms no activity has started and the effect's cache folder
        // was never made.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_btn).performClick()
        AppDriver.drive(1500)
        assertNull(app.nextStartedActivity)
        assertFalse(File(dir).exists())

        activity.findViewById<View>(R.id.record_button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val progress = dialog.findViewById<DownloadRoundProgressView>(R.id.download_progress_view)
        // This time the download runs to the end; nextStarted waits up to 10 s for the recorder.
        val recorder = AppDriver.nextStarted(10_000)!!
        assertEquals(PortraitRecordActivity::class.java.name, recorder.component!!.className)
        val bean = recorder.getSerializableExtra("EffectBean") as EffectBean
        // The EffectBean points at the source file in the cache folder, not at the remote URL.
        assertEquals("$dir/fireball_source.mp4", bean.sourceUrl)
        // The progress view reached 1, the full mark, and the dialog closed before the recorder
        // started.
        assertEquals(1f, progress.progress, 0f)
        assertFalse(dialog.isShowing)
    }
}
