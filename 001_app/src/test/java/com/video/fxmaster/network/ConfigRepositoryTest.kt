/*
 * Checks ConfigRepository against the shared test server. A fetch is parsed into the expected
 * categories, items, IAP and UI values. With the server unreachable, the fetch fails and
 * AppConfigManager falls back first to the saved copy and then, once that is cleared, to the
 * asset's copy. XiApi.postIap delivers a receipt that the server records. Reading
 * TestServer.server in the field makes the server exist before any test body runs.
 */
package com.video.fxmaster.network

import app.effect.cache.AppConfigManager
import com.google.gson.JsonParser
import com.video.basemoudle.bossPlatform.BossPlatform
import com.video.xiapilib.XiApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryTest {
    private val server = TestServer.server

    @Test
    fun configIsFetchedFromTheServerAndParsed() {
        // blockingFirst waits for the first emission, so no looper is needed; a failed fetch
        // throws here.
        val config = ConfigRepository.fetchConfig().blockingFirst()

        val effects = config.videoEffect_config_v1!!
        assertEquals(listOf("Hot", "Magic"), effects.categories.map { it.name })
        val thunderclap = effects.items.first { it.effectName == "thunderclap" }
        assertEquals(1, thunderclap.needCombine)
        assertEquals(1.99f, thunderclap.price)
        // The server puts its own address in the config.
        assertEquals(server.baseUrl() + "files/thunderclap.zip", thunderclap.remoteSourceUrl)
        assertEquals("com.video.fxmaster.month", config.iap_config!!.monthlyItem!!.productId)
        assertEquals(15, config.ui_params_config.intInterval)
    }

    @Test
    fun serverDownFallsBackToTheStoredCopyThenToTheAsset() {
        // Saves a fetched copy first, so there is a stored config whose URLs name the running
        // server.
        AppConfigManager.saveConfig(ConfigRepository.fetchConfig().blockingFirst())
        val url = BossPlatform.baseUrl
        // Opening a ServerSocket on port 0 and closing it gives a port that was free a moment ago,
        // so nothing listens there.
        BossPlatform.baseUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        try {
            // What Splash does when the fetch fails.
            assertTrue(runCatching { ConfigRepository.fetchConfig().blockingFirst() }.isFailure)
            // loadConfig followed by saveConfig is the fallback step; the fireball URL afterwards
            // shows which source won.
            AppConfigManager.saveConfig(AppConfigManager.loadConfig())
            assertEquals(server.baseUrl() + "files/fireball.zip", fireballZip())

            // With the stored copy cleared, loading must come from the asset, whose URLs name a
            // fixed local address.
            AppConfigManager.clearConfig()
            AppConfigManager.saveConfig(AppConfigManager.loadConfig())
            assertEquals("http://127.0.0.1:8765/files/fireball.zip", fireballZip())
        } finally {
            // Restored in finally so that later tests in the same JVM reach the server.
            BossPlatform.baseUrl = url
        }
    }

    @Test
    fun purchaseReceiptReachesTheReceiptServer() {
        // Counted before posting, since posts from other tests stay recorded on the shared server.
        val before = server.posts("in-app-liquidate").size
        XiApi.postIap("iap", 4.99f, "fxmaster.vip.lifetime", "{\"data\":\"order\",\"signature\":\"sig\"}", "USD")

        // The post arrives after postIap returns, so the test waits for the count to grow instead
        // of reading it at once.
        assertTrue(TestServer.waitFor { server.posts("in-app-liquidate").size > before })
        val report = JsonParser.parseString(server.posts("in-app-liquidate").last()).asJsonObject
        // The sku and the raw receipt JSON arrive unchanged.
        assertEquals("fxmaster.vip.lifetime", report["sku"].asString)
        assertEquals("{\"data\":\"order\",\"signature\":\"sig\"}", report["receipt"].asString)
    }

    private fun fireballZip() =
        AppConfigManager.getConfig()!!.videoEffect_config_v1!!.items.first { it.effectName == "fireball" }.remoteSourceUrl
}
