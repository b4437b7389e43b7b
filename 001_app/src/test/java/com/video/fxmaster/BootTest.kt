/*
 * Boots the app from SplashActivity against a local server and checks which categories reach
 * MainActivity's tab bar. bootToMainTabs() sets Splash up, takes the activity it started, checks
 * that it is Main and that Splash is finishing, then launches Main from Splash's controller and
 * reads the CategoryAdapter's list. Each test first points BossPlatform.baseUrl either at the live
 * server or at an address with nothing listening, so the two cases differ only in where the icons'
 * addresses come from.
 */
package com.video.fxmaster

import androidx.recyclerview.widget.RecyclerView
import app.effect.list.CategoryAdapter
import com.video.basemoudle.bossPlatform.BossPlatform
import com.video.fxmaster.models.data.CategoryModel
import com.video.fxmaster.ui.activities.MainActivity
import com.video.fxmaster.ui.activities.SplashActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.FxStubServer

/** A1: Splash plays the intro, loads the config and opens Main with its categories. */
@RunWith(RobolectricTestRunner::class)
class BootTest {
    companion object {
        lateinit var server: FxStubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = FxStubServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun bootToMainTabs(): List<CategoryModel> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The !! makes the test fail right here if Splash started nothing.
        val intent = AppDriver.nextStarted()!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(splash.get().isFinishing)
        val main = AppDriver.launch(intent, splash).get()
        return (main.findViewById<RecyclerView>(R.id.nav_tab).adapter as CategoryAdapter).categories
    }

    @Test
    fun bootShowsTheServersCategories() {
        BossPlatform.baseUrl = server.baseUrl()
        val tabs = bootToMainTabs()
        // The category names match in both tests, so only the icon host below shows which config
        // was used.
        assertEquals(listOf("Hot", "Magic"), tabs.map { it.name })
        assertTrue(tabs[0].normalIcon.startsWith(server.baseUrl()))
    }

    @Test
    fun bootWithTheServerDownShowsTheAssetsCategories() {
        BossPlatform.baseUrl = "http://127.0.0.1:1/"
        val tabs = bootToMainTabs()
        assertEquals(listOf("Hot", "Magic"), tabs.map { it.name })
        // This host is the one written in the asset's config, so a match means the asset copy was
        // used.
        assertTrue(tabs[0].normalIcon.startsWith("http://127.0.0.1:8765/"))
    }
}
