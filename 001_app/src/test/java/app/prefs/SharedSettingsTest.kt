/*
 * Checks that the VIP flag written when Splash's purchase query is handled is the flag
 * EffectViewModel reads to lock paid effects. The test sets VIP, confirms a paid effect is
 * unlocked, feeds an in-app query with nothing owned to PurchaseQueryConsumer, and expects the
 * paid effect to lock while a free one stays open.
 */
package app.prefs

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.effect.cache.EffectViewModel
import app.effect.popup.PurchaseQueryConsumer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.video.fxmaster.models.data.EffectInfo
import com.video.fxmaster.ui.activities.SplashActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedSettingsTest {

    /** VIP written by Splash's purchase query is what the effect lock reads. */
    @Test
    fun purchaseQueryWithNothingOwnedLocksPaidEffects() {
        // VIP is set first so a locked effect later can only come from the query.
        AppConfig.isVip = true
        val viewModel = EffectViewModel()
        val paid = EffectInfo(effectName = "paid", price = 1.99f)
        assertTrue(viewModel.isUnlocked(paid))

        val client = BillingClient.newBuilder(RuntimeEnvironment.getApplication())
            .setListener { _, _ -> }.build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {}
            override fun onBillingServiceDisconnected() {}
        })
        // Idles the looper so the billing connection finishes before the query.
        shadowOf(Looper.getMainLooper()).idle()
        // get() without setup(): the activity is built but not created, so only the consumer acts
        // on it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        // No purchases are recorded, so the query finds nothing and the consumer clears VIP.
        PurchaseQueryConsumer(splash).accept(client.queryPurchases(BillingClient.SkuType.INAPP))

        assertFalse(viewModel.isUnlocked(paid))
        // A price of 0 stays unlocked without VIP.
        assertTrue(viewModel.isUnlocked(EffectInfo(effectName = "free", price = 0f)))
    }
}
