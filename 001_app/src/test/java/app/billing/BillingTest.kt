/*
 * Purchases are JSON strings built by purchase() and signed with SHA1withRSA. Payments are signed
 * with `key`, a key pair made once for the class. getVip writes the public half of that key into
 * the loaded config's iap_config before it opens GetVipActivity, so payments signed with `key`
 * verify and those signed with any other key do not. StandInStore holds recorded payments, owned
 * purchases and acknowledgements, and is reset before each test. Each test ends by checking
 * AppConfig.isVip, the result dialog's text, the store's acknowledgement or the report posted to
 * TestServer.
 */
package app.billing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.effect.cache.AppConfigManager
import app.prefs.AppConfig
import com.android.billingclient.api.StandInStore
import com.google.gson.JsonParser
import com.video.fxmaster.R
import com.video.fxmaster.customviews.ScrollingImageView
import com.video.fxmaster.ui.activities.GetVipActivity
import com.video.fxmaster.ui.activities.SettingActivity
import com.video.fxmaster.ui.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.TestServer
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64

/** A17 (Get VIP), restore in Settings (A16) and the purchase check at boot (A1), against the Play Billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    /**
     * Shared TestServer; its recorded "in-app-liquidate" posts are read in the verified-payment
     * test.
     */
    private val server = TestServer.server

    @Before
    fun setUp() {
        // StandInStore keeps payments, owned purchases and acknowledgements across tests.
        StandInStore.reset()
    }

    @Test
    fun bootLoadsTheStorePricesAndGetVipShowsThem() {
        boot()
        // Nothing is owned yet, so boot leaves the user not VIP.
        assertFalse(AppConfig.isVip)

        val vip = getVip()
        // The first card's title and the next cards' subtitles show the prices that boot wrote
        // into the config.
        assertEquals("Monthly $4.99", vip.title(R.id.pv_item_1))
        assertEquals("then $29.99 per year", vip.subTitle(R.id.pv_item_2))
        assertEquals("Just $39.99 once", vip.subTitle(R.id.pv_item_3))

        // The sale strip draws the one image Get VIP gives it, whatever its layout gave first.
        val strip = ScrollingImageView(vip, Robolectric.buildAttributeSet().addAttribute(R.attr.billing_image, "@android:color/white").build())
        strip.setBitmapResId(R.drawable.img_sale)
        // Passes as long as drawing into a 10×10 bitmap does not throw.
        strip.draw(Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun bootSetsVipFromOwnedPurchases() {
        // An owned lifetime purchase is recorded before boot, so boot's purchase query finds it.
        StandInStore.recordOwnedPurchase(purchase("com.video.fxmaster.lifetime", "t-boot"), "unsigned")
        boot()
        assertTrue(AppConfig.isVip)
    }

    @Test
    fun buyingWithoutPaymentShowsTheFailDialogAndRetries() {
        val vip = getVip()
        // No payment is recorded, so the purchase flow fails and the fail dialog opens.
        vip.findViewById<View>(R.id.btn_continue).performClick()
        idle()
        assertFalse(AppConfig.isVip)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Purchase failed", dialog.findViewById<TextView>(R.id.tv_result).text.toString())

        // Retry, now with a payment the store will take.
        val json = purchase("com.video.fxmaster.yearlytrial", "t-retry")
        // Signed with `key`, whose public half getVip put in the config, so this payment verifies.
        StandInStore.recordPayment(json, sign(json, key))
        // The fail dialog's confirm button starts the purchase again.
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        idle()
        assertTrue(AppConfig.isVip)
    }

    @Test
    fun verifiedPaymentMakesTheUserVipIsAcknowledgedAndReported() {
        val json = purchase("com.video.fxmaster.yearlytrial", "t-ok")
        StandInStore.recordPayment(json, sign(json, key))
        val vip = getVip()
        vip.findViewById<View>(R.id.btn_continue).performClick()
        idle()

        assertTrue(AppConfig.isVip)
        assertEquals("Success", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_result).text.toString())
        // A verified purchase is acknowledged under its token.
        assertTrue(StandInStore.isAcknowledged("t-ok"))
        // The report is posted off the main thread; waitFor polls until a post with this token
        // arrives.
        assertTrue(TestServer.waitFor { server.posts("in-app-liquidate").any { it.contains("t-ok") } })
        val report = JsonParser.parseString(server.posts("in-app-liquidate").last { it.contains("t-ok") }).asJsonObject
        assertEquals("com.video.fxmaster.yearlytrial", report["sku"].asString)
        // The yearly trial product is reported with type "subscribe".
        assertEquals("subscribe", report["type"].asString)
    }

    @Test
    fun paymentSignedWithAnotherKeyFails() {
        val json = purchase("com.video.fxmaster.lifetime", "t-bad")
        // A fresh key pair, not `key`, so verification against the config's public key fails.
        StandInStore.recordPayment(json, sign(json, KeyPairGenerator.getInstance("RSA").genKeyPair()))
        val vip = getVip()
        // Selects the third card, the one-off purchase, before continuing.
        vip.findViewById<View>(R.id.pv_item_3).performClick()
        vip.findViewById<View>(R.id.btn_continue).performClick()
        idle()

        assertFalse(AppConfig.isVip)
        assertEquals("Purchase failed", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_result).text.toString())
        // A payment that fails verification is left unacknowledged.
        assertFalse(StandInStore.isAcknowledged("t-bad"))
    }

    @Test
    fun restoreInSettingsFindsAnOwnedSubscriptionAndAcknowledgesIt() {
        // An owned monthly subscription is found by the restore in Settings.
        StandInStore.recordOwnedPurchase(purchase("com.video.fxmaster.month", "t-own"), "unsigned")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.fl_restore_purchase).performClick()
        idle()

        assertTrue(AppConfig.isVip)
        assertTrue(StandInStore.isAcknowledged("t-own"))
    }

    @Test
    fun restoreInGetVipWithNothingOwnedLeavesTheUserNotVip() {
        val vip = getVip()
        // The store has nothing recorded, so the restore finds nothing.
        vip.findViewById<View>(R.id.tv_restore).performClick()
        idle()
        assertFalse(AppConfig.isVip)
    }

    private fun boot() {
        // Clears the monthly price so the wait below can tell when boot has written fresh prices;
        // a price left by an earlier test would otherwise pass at once.
        AppConfigManager.getConfig()?.iap_config?.monthlyItem?.priceText = null
        // setup() creates, starts and resumes SplashActivity, which starts the config and store
        // loading.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Boot is done when the config is in and the store's prices have reached it.
        assertTrue(TestServer.waitFor { idle(); AppConfigManager.getConfig()?.iap_config?.monthlyItem?.priceText != null })
        // One more idle runs whatever the last step posted.
        idle()
    }

    private fun getVip(): GetVipActivity {
        // getConfig() must already hold a config with iap_config here; the key is stored
        // Base64-encoded in its X.509 form.
        AppConfigManager.getConfig()!!.iap_config!!.publicKey = Base64.getEncoder().encodeToString(key.public.encoded)
        return Robolectric.buildActivity(GetVipActivity::class.java, Intent().putExtra("fromWhere", "test")).setup().get()
    }

    /**
     * Reads the title text inside the card view with the given id.
     */
    private fun Activity.title(card: Int) = findViewById<View>(card).findViewById<TextView>(R.id.tv_unselected_title).text.toString()

    private fun Activity.subTitle(card: Int) = findViewById<View>(card).findViewById<TextView>(R.id.tv_selected_sub_title).text.toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * orderId and purchaseToken both come from token, which the tests use to find acknowledgements
     * and reports; purchaseState is 0 and acknowledged is false.
     */
    private fun purchase(sku: String, token: String) =
        """{"orderId":"GPA.$token","packageName":"com.video.fxmaster","productId":"$sku","purchaseTime":1,"purchaseState":0,"purchaseToken":"$token","acknowledged":false}"""

    /**
     * Signs the string's UTF-8 bytes and returns the signature in Base64, the form recordPayment
     * takes.
     */
    private fun sign(json: String, pair: KeyPair): String = Signature.getInstance("SHA1withRSA").run {
        initSign(pair.private)
        update(json.toByteArray())
        Base64.getEncoder().encodeToString(sign())
    }

    companion object {
        /**
         * Lazy, so one key pair is made on first use and shared by every test in the class.
         */
        private val key: KeyPair by lazy { KeyPairGenerator.getInstance("RSA").genKeyPair() }
    }
}
