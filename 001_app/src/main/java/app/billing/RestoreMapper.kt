/*
 * Decides from purchase history whether the chosen product must still be bought. If it is already
 * owned, the mapper emits true. Otherwise it launches the billing flow through the activity's
 * BillingManager and returns that flow's observable.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import io.reactivex.Observable
import io.reactivex.functions.Function

class RestoreMapper(
    private val productId: String,
    private val activity: BillingActivity,
    private val type: String,
    private val product: ProductDetails
) : Function<Purchase.PurchasesResult, Observable<Boolean>?> {

    override fun apply(result: Purchase.PurchasesResult): Observable<Boolean>? {
        val purchases = result.purchasesList
        var has = false
        var sub = ""
        if (purchases.isNotEmpty()) {
            purchases.forEach {
                if (it.sku == productId)
                    has = true
                // Another owned catalogue product is kept in sub, with the last one found winning;
                // sub is passed to the flow only for subscriptions.
                if (it.sku != productId) {
                    if (activity.getProducts().map { p -> p.productId }.contains(it.sku)) {
                        sub = it.sku
                    }
                }
            }
            return when {
                has -> Observable.just(true)
                type == BillingClient.SkuType.SUBS -> {
                    activity.billing?.launchBillingFlow(product, sub, type, activity.source)
                }
                else -> {
                    activity.billing?.launchBillingFlow(product, "", type, activity.source)
                }
            }
        } else {
            // With no purchases at all, the flow is launched with an empty second argument.
            return activity.billing?.launchBillingFlow(product, "", type, activity.source)
        }
    }
}
