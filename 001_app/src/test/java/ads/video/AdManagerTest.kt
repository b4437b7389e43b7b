/*
 * Drives AdManager with one interstitial unit and one rewarded unit, then checks what an
 * AdCallback hears and which analytics event names reach the tracker. Loads, retries and the wait
 * between interstitials all run on the main looper, so each test moves that looper's clock with
 * idleFor to let them happen. AdManager, AdHolder and MobileAds keep their state for the whole
 * process, so setUp and tearDown set and clear it around every test. Tests make loads fail by
 * setting MobileAds.loadErrorCode before calling start.
 */
package ads.video

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.AppHolder
import app.analytics.AdHolder
import app.base.common.event.AnalyticsTracker
import app.sdk.util.SdkHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerTest {
    /**
     * Names of the analytics events, in the order the tracker got them; their params are dropped.
     */
    private val events = ArrayList<String>()
    /**
     * Names of the AdCallback methods the listener got, in call order.
     */
    private val heard = ArrayList<String>()

    /** Notes what the caller hears. */
    private val listener = object : AdCallback {
        override fun onAdShown(placement: String) { heard.add("shown") }
        override fun onRewarded(placement: String) { heard.add("rewarded") }
        override fun onAdClosed(placement: String) { heard.add("closed") }
        override fun onAdFailed() { heard.add("failed") }
    }

    @Before
    fun setUp() {
        // AdManager and SdkHelper reach the context through AppHolder, so it must be set before
        // start().
        AppHolder.context = RuntimeEnvironment.getApplication()
        // Replaces the tracker so every ad event lands in events; tearDown clears it again.
        AdHolder.tracker = object : AnalyticsTracker {
            override fun onEvent(name: String, params: MutableMap<String, Any>) { events.add(name) }
        }
    }

    @After
    fun tearDown() {
        // Puts loadErrorCode back so a failing load set by one test does not carry into the next.
        MobileAds.loadErrorCode = -1
        // Releases AdManager because its state outlives each test; the next start() begins again
        // from init.
        AdManager.release()
        AdHolder.tracker = null
    }

    /**
     * The tests treat ad type 1 as the interstitial ("inter") and type 2 as the rewarded ad
     * ("reward").
     */
    private fun start() = AdManager.init(VideoAdConfig("inter", listOf("reward"), listOf(1)), "", AppHolder.context)

    /**
     * Moves the main looper's clock forward and runs everything that comes due; idleFor(0) runs
     * only what is already posted.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun interstitialLoadsShowsAndClosesWithItsEvents() {
        start()
        // Lets the posted load callbacks finish before asking for readiness.
        idleFor(0)
        assertTrue(AdManager.isReady(1))
        AdManager.instance.showInterAd(1, "", listener)
        idleFor(0)
        // The interstitial path also reports onRewarded between shown and closed.
        assertEquals(listOf("shown", "rewarded", "closed"), heard)
        // A closed interstitial loads the next one.
        assertEquals(listOf("IntAdRequest", "IntAdRequestSuccess", "IntAdImpression", "IntAdRequest", "IntAdRequestSuccess"),
            events.filter { it.startsWith("In") })
    }

    @Test
    fun nextInterstitialWaitsForTheInterval() {
        start()
        idleFor(0)
        AdManager.instance.showAd(1, "", listener)
        // 14 s after the first show, the next show is refused and the caller hears "failed".
        idleFor(14)
        AdManager.instance.showAd(1, "", listener)
        assertEquals(listOf("shown", "rewarded", "closed", "failed"), heard)
        // One more second makes 15 s, and the next show goes through.
        idleFor(1)
        AdManager.instance.showAd(1, "", listener)
        idleFor(0)
        assertEquals("closed", heard.last())
    }

    @Test
    fun failedLoadRetriesThenStopsAndTheCallerHearsOfIt() {
        MobileAds.loadErrorCode = AdRequest.ERROR_CODE_NO_FILL
        start()
        // 60 s is far more than one request plus three retries 3 s apart (9 s), so any further
        // retry would raise the count above 4.
        idleFor(60)
        // One request and three retries, 3 seconds apart; then the chain stops.
        assertEquals(4, events.count { it == "IntAdRequestFailed" })
        // With nothing loaded, showAd reports the failure at once, with no idle needed.
        AdManager.instance.showAd(1, "", listener)
        assertEquals(listOf("failed"), heard)
    }

    @Test
    fun rewardedShowReportsTheRewardOnce() {
        start()
        idleFor(0)
        // Type 2 is the rewarded unit set up in start().
        assertTrue(AdManager.instance.canShow(2))
        AdManager.instance.showRewardAd(2, "", listener)
        idleFor(0)
        assertEquals(listOf("shown", "rewarded", "closed"), heard)
        assertTrue(events.contains("RewardAdImpression"))
        // Its one unit has served its one play: no more rewarded ads, the screens offer Pro.
        assertFalse(AdManager.instance.canShow(2))
        assertTrue(AdManager.instance.shouldShowRewardDialog())
    }

    @Test
    fun aVpnOverWifiIsReportedAsAVpn() {
        val connectivity = AppHolder.context.getSystemService(ConnectivityManager::class.java)
        // The capabilities carry both the WIFI and the VPN transport; isVpnActive must still see
        // the VPN.
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, vpn)
        assertTrue(SdkHelper.isVpnActive(AppHolder.context))
    }
}
