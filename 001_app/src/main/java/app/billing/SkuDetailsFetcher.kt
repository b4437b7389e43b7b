/*
 * Rx source that asks the billing client for details of the parent's SKU list and SKU type. On
 * success it emits the list once. On failure it clears the manager's current SKU and emits
 * nothing. In both cases the stream completes from inside the asynchronous listener.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class SkuDetailsFetcher(@JvmField val parent: BillingManager.SkuQueryMapper) : ObservableOnSubscribe<List<SkuDetails>> {

    override fun subscribe(emitter: ObservableEmitter<List<SkuDetails>>) {
        // Copies the SKU ids, so later changes to the parent's collection do not affect this
        // query.
        val productList: MutableList<String> = ArrayList(parent.skus)
        val productType: String? = parent.skuType
        val listener = object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(result: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
                if (result.responseCode == 0) {
                    emitter.onNext(skuDetailsList!!)
                } else {
                    parent.manager.currentSku = null
                }
                emitter.onComplete()
            }
        }

        val billingClient = parent.manager.billingClient

        // Early failures (not ready, empty SKU type) come back through the same listener, so the
        // emitter always completes.
        val params = SkuDetailsParams.newBuilder().setSkusList(productList).setType(productType).build()
        billingClient.querySkuDetailsAsync(params, listener)
    }
}
