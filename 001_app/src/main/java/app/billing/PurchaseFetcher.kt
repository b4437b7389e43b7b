/*
 * Rx source that synchronously gathers the user's owned purchases from the manager's billing
 * client. In-app purchases come first, and subscriptions are appended only when the client reports
 * the feature supported and the subscription query succeeds. Each purchase not yet acknowledged
 * gets an acknowledge request whose response is discarded. The combined result is then emitted
 * once and the stream completes.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class PurchaseFetcher(@JvmField val parent: BillingManager.PurchaseQueryMapper) : ObservableOnSubscribe<Purchase.PurchasesResult> {
    override fun subscribe(emitter: ObservableEmitter<Purchase.PurchasesResult>) {
        val billingClient = parent.manager.billingClient
        val inPurchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP)

        // Whether the client is ready and supports subscriptions
        val clientResult: BillingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)

        // 0 is the billing OK code; for any other code subscriptions are skipped and only in-app
        // purchases are emitted.
        if (clientResult.responseCode == 0) {
            val subscriptionPurchases = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            val subsResult = subscriptionPurchases.billingResult
            if (subsResult.responseCode == 0) {
                val subList = subscriptionPurchases.purchasesList
                inPurchases.purchasesList.addAll(subList)
            }
        }
        val iterator = inPurchases.purchasesList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val skuToken = item.purchaseToken //获取订单凭证PurchaseToken
            val payload = item.developerPayload //获取发布给开发者的payload
            val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                .setDeveloperPayload(payload)
                .setPurchaseToken(skuToken)
                .build()
            val acknowledged = item.isAcknowledged
            // The acknowledgement runs asynchronously and is not awaited, so emitted purchases can
            // still report isAcknowledged as false.
            if (!acknowledged) parent.manager.billingClient.acknowledgePurchase(acknowledgeParams, NoopAckListener)
        }
        emitter.onNext(inPurchases)
        emitter.onComplete()
    }
}
