/*
 * Exercises MainActivity's home screen: the tabs, the effect grid, the banner that turns by
 * itself, the gift's rewarded ad and the rate-us dialog. Before each test, openMain() sets Main
 * up, waits until the pager has an adapter, runs the looper a little longer and drops the
 * activities already started. That way opened() sees only the launch a tap caused and can check
 * that it targets EffectActivity. currentGrid() picks, among the pager's child pages, the grid
 * whose pageIndex matches the current item, because a ViewPager keeps neighbouring pages as
 * children too.
 */
package com.video.fxmaster

import android.app.Dialog
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.effect.cache.AppConfigManager
import app.effect.list.EffectGridAdapter
import app.prefs.AppConfig
import com.video.fxmaster.customviews.BannerView
import com.video.fxmaster.models.data.EffectInfo
import com.video.fxmaster.models.data.RootEffectBean
import com.video.fxmaster.ui.activities.EffectActivity
import com.video.fxmaster.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A2–A6 on the home screen (config from the stored copy or the asset). */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var main: MainActivity
    /**
     * A getter, so each use wraps the application Robolectric made for the current test.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun openMain() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // An adapter on the pager is the sign the screen waits for; the extra 300 ms below lets
        // pages and tabs lay out before any view holder is looked up.
        AppDriver.drive(5000) { main.findViewById<ViewPager>(R.id.view_pager).adapter != null }
        AppDriver.drive(300)
        app.clearNextStartedActivities() // the first launch's Get VIP screen
    }

    private fun opened(): Intent {
        // nextStartedActivity removes the intent it returns, so each call sees the next one; if
        // nothing was started, the null fails at intent.component.
        val intent = app.nextStartedActivity
        assertEquals(EffectActivity::class.java.name, intent.component!!.className)
        return intent
    }

    /** The grid of the page the pager shows. */
    private fun currentGrid(): RecyclerView {
        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        // The cast assumes every child of the pager is a RecyclerView; first() throws if no page
        // carries the current index, for example before layout.
        return (0 until pager.childCount).map { pager.getChildAt(it) as RecyclerView }
            .first { (it.adapter as EffectGridAdapter).pageIndex == pager.currentItem }
    }

    @Test
    fun aTabShowsItsEffectsWithMarksAndATapOpensOne() {
        val tabs = main.findViewById<RecyclerView>(R.id.nav_tab)
        // Position 1 is the second tab, Magic in this config, so the pager must follow to item 1.
        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppDriver.drive(500)
        assertEquals(1, main.findViewById<ViewPager>(R.id.view_pager).currentItem)
        val grid = currentGrid()
        val effects = (grid.adapter as EffectGridAdapter).effects
        // Magic: fireball (free), thunderclap (paid), then the "want more" tile
        assertEquals(setOf("fireball", "thunderclap", ""), effects.map { it.effectName }.toSet())
        // Positions are looked up by name because the set comparison above leaves the order open.
        val paid = effects.indexOfFirst { it.effectName == "thunderclap" }
        val free = effects.indexOfFirst { it.effectName == "fireball" }
        // Returns the visibility of one view inside the grid cell at position; the holder must be
        // laid out, so a position off screen fails the !!.
        fun mark(position: Int, id: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).visibility
        assertEquals(View.VISIBLE, mark(paid, R.id.iv_vip))
        assertEquals(View.INVISIBLE, mark(free, R.id.iv_vip))
        assertEquals(View.VISIBLE, mark(paid, R.id.tv_new))

        grid.findViewHolderForAdapterPosition(paid)!!.itemView.performClick()
        val intent = opened()
        assertEquals("thunderclap", intent.getStringExtra("EFFECT_NAME"))
        // DATA_SOURCE carries the tab's whole list: two effects plus the want-more tile, which
        // makes 3.
        assertEquals(3, (intent.getSerializableExtra("DATA_SOURCE") as ArrayList<*>).size)
        // The default is true, so reading false means the extra was put and set to false.
        assertFalse(intent.getBooleanExtra("NEED_SHOW_GUIDE", true))
    }

    @Test
    fun aBannerTurnsByItselfAndATapOpensItsEffect() {
        val banner = main.findViewById<BannerView>(R.id.banner)
        val pages = banner.getChildAt(0) as ViewPager
        // Its pages were set before the screen was attached, and it still plays.
        assertTrue(AppDriver.drive(6000) { pages.currentItem == 1 })
        // A finger on it pauses only its own play, not the window's other queued work.
        var windowWork = false
        // Posted on the decor view with a 200 ms delay; if the touch below held the whole looper,
        // this would not run within the 1000 ms wait.
        main.window.decorView.postDelayed({ windowWork = true }, 200)
        // An ACTION_DOWN with no UP after it leaves the finger down for the rest of the test.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertTrue(AppDriver.drive(1000) { windowWork })
        val fireball = effect("fireball")
        (0 until pages.childCount).map { pages.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_effect_name).text == fireball.displayName }
            .performClick()
        assertEquals("fireball", opened().getStringExtra("EFFECT_NAME"))
    }

    @Test
    fun theGiftsRewardedAdUnlocksAPaidEffect() {
        // thunderclap starts locked, so the later contains check shows that the ad unlocked it.
        assertFalse(RootEffectBean.getUnlockEffects().contains("thunderclap"))
        main.findViewById<View>(R.id.gift_view).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_watch_ad).performClick()
        // The timed reward popup is no longer held back once the gift dialog is gone.
        assertFalse(main.giftDialogShowing)
        // The reward popup is recognised by its btn_try_now; the ?. copes with the moment before
        // any dialog exists.
        AppDriver.drive(5000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_try_now) != null }
        assertTrue(RootEffectBean.getUnlockEffects().contains("thunderclap"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_try_now).performClick()
        assertEquals("thunderclap", opened().getStringExtra("EFFECT_NAME"))
    }

    @Test
    fun rateUsGoesByTheStars() {
        // Each round clears isRated first, so every call starts from an unrated app; a null star
        // presses the rate button with no star chosen.
        fun rate(star: Int?): Dialog {
            AppConfig.isRated = false
            main.showRateUsPopups("Main")
            val dialog = ShadowDialog.getLatestDialog()
            val stars = listOf(R.id.ib_star1, R.id.ib_star2, R.id.ib_star3, R.id.ib_star4, R.id.ib_star5)
            // star counts from 1, so star 5 clicks ib_star5 at index 4.
            star?.let { dialog.findViewById<View>(stars[it - 1]).performClick() }
            dialog.findViewById<View>(R.id.rate_button).performClick()
            return dialog
        }
        rate(5)
        assertEquals("market://details?id=com.video.fxmaster", app.nextStartedActivity.data.toString())
        // With no store app to take the link, the dialog just closes.
        app.checkActivities(true)
        assertFalse(rate(4).isShowing)
        app.checkActivities(false)

        // One star replaces the rate dialog with a different feedback dialog, recognised by its
        // invite button text.
        val oneStar = rate(1)
        val feedback = ShadowDialog.getLatestDialog()
        assertTrue(feedback != oneStar && !oneStar.isShowing)
        assertEquals(main.getString(R.string.low_star_button), feedback.findViewById<TextView>(R.id.invite_button).text)

        val none = rate(null)
        // With no star chosen, the dialog stays open and a toast asks for a rating.
        assertTrue(none.isShowing)
        assertEquals(main.getString(R.string.please_rate_first), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Reads the effect from the config AppConfigManager holds; first() throws if the name is
     * absent.
     */
    private fun effect(name: String): EffectInfo =
        AppConfigManager.getConfig()!!.videoEffect_config_v1!!.items.first { it.effectName == name }
}
