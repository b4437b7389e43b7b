/*
 * Sets VIP when any purchased SKU appears in the activity's in-app or subscription SKU lists, and
 * clears it otherwise. An empty purchase list yields false.
 */
package app.effect.popup

import app.prefs.AppConfig
import com.android.billingclient.api.Purchase
import com.video.fxmaster.ui.activities.SplashActivity
import io.reactivex.functions.Consumer

class PurchaseQueryConsumer(
    private val activity: SplashActivity
) : Consumer<Any> {
    override fun accept(p: Any) {
        p as Purchase.PurchasesResult
        val activePurchasedSkus = ArrayList<String>().apply {
            p.purchasesList.forEach { addAll(listOf(it.sku)) }
        }
        val isVip = activePurchasedSkus.any {
            activity.inAppSkus.contains(it) ||
                    activity.subscriptionSkus.contains(it)
        }
        AppConfig.isVip = isVip
    }
}
