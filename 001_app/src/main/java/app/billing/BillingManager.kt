/*
 * Wraps the Play Billing client so that purchases run as RxJava streams, and reports each
 * completed purchase to analytics and, as a receipt, to XiApi. Each query first goes through
 * startServiceConnection, which connects once and then short-circuits on the connected flag.
 * launchBillingFlow records the chosen product in currentSku, looks up its SkuDetails, opens the
 * purchase screen and hands back a ReplaySubject. The outcome arrives later in onPurchasesUpdated,
 * which checks the signature and then either acknowledges the purchase through PurchaseCallback or
 * finishes the subject directly. currentSku, purchaseSubject and fromWhere are shared by all of
 * these steps, and the result handlers clear or complete them.
 */
package app.billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.video.iaplib.IapUtils
import com.video.xiapilib.Receipt
import com.video.xiapilib.XiApi
import app.analytics.AdHolder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.ReplaySubject
import java.io.IOException
import java.util.ArrayList

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
class BillingManager(private val activity: Activity, private val publicKey: String) :
    PurchasesUpdatedListener {
    internal val billingClient: BillingClient = run {
        if (activity == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // Pending purchases are enabled and this manager is the listener, so purchase updates from
        // the client arrive in onPurchasesUpdated.
        BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build()
    }
    /**
     * Created fresh for each flow that reaches the purchase screen, and null before that. A
     * ReplaySubject keeps its values, so a subscriber that arrives after the purchase finished
     * still gets true and the completion.
     */
    private var purchaseSubject: ReplaySubject<Boolean>? = null
    /**
     * Product of the purchase in progress. While it is set, launchBillingFlow ignores a second
     * request for the same product id, and onPurchasesUpdated matches incoming purchases against
     * it.
     */
    internal var currentSku: ProductDetails? = null
    /**
     * Set to true only after a successful setup; from then on startServiceConnection returns at
     * once.
     */
    var connected = false

    /**
     * Caller-supplied tag added to the analytics events of the current flow; it keeps its last
     * value between flows.
     */
    private var fromWhere: String = "unKnown"

    /**
     * Receives the acknowledge result for one verified purchase. OK and ITEM_ALREADY_OWNED both
     * count as success: the subject gets true and completes, tracker events fire, and the receipt
     * is posted when a product was captured. Any other code completes the subject with no value,
     * so subscribers see an empty stream rather than an error. Both branches clear currentSku.
     */
    internal class PurchaseCallback(private val purchase: Purchase, private val product: ProductDetails?,
                                    private val manager: BillingManager) : AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK || billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                manager.purchaseSubject?.onNext(true)
                manager.purchaseSubject?.onComplete()
                // The receipt pairs the raw purchase JSON with its signature and is sent as JSON
                // through Gson.
                val order = Receipt(purchase.originalJson, purchase.signature)
                AdHolder.tracker?.onEvent("IapPurchased", hashMapOf<String, Any>("productId" to purchase.sku, "result" to manager.responseCodeToString(billingResult.responseCode), "fromWhere" to manager.fromWhere))
                if (AdHolder.tracker != null) {
                    AdHolder.tracker?.onEvent(purchase.sku, LinkedHashMap<String, Any>())
                }
                if (AdHolder.tracker != null) {
                    AdHolder.tracker?.onEvent("fb_mobile_purchase", LinkedHashMap<String, Any>())
                }
                product?.let {
                    // A missing price falls back to 0f and a missing currency to "USD".
                    XiApi.postIap(
                        IapUtils.classifyType(it),
                        it.price ?: 0f,
                        purchase.sku,
                        Gson().toJson(order),
                        it.currencyCode ?: "USD"
                    )
                }
                manager.currentSku = null
            } else {
                manager.purchaseSubject?.onComplete()
                manager.currentSku = null
            }
        }
    }

    /**
     * When setup succeeds, the stream emits true and completes. When it fails, the stream
     * completes with no value and clears currentSku, so the flatMap stages downstream never run
     * and the whole chain ends empty. Each subscription starts a new connection for as long as
     * connected is false.
     */
    fun startServiceConnection(): Observable<Boolean> {
        if (connected) return Observable.just(true)
        return Observable.create<Boolean> { emitter ->
            val setupListener = object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult?) {
                    if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        connected = true
                        emitter.onNext(true)
                        emitter.onComplete()
                    } else {
                        // Releasing the product here means a later launchBillingFlow for the same
                        // id is not ignored.
                        currentSku = null
                        emitter.onComplete()
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            }
            // Connects the client to the Play Store billing service
            billingClient.startConnection(setupListener)
        }
    }

    /**
     * Connects if needed, then SkuQueryMapper builds the fetch; a failed connection yields an
     * empty, completed stream.
     */
    fun querySkuDetails(itemType: String, skuList: List<String>): Observable<List<SkuDetails>> {
        return startServiceConnection()
            .flatMap(SkuQueryMapper(this, skuList, itemType))
    }

    /**
     * Holds the ids and type for SkuDetailsFetcher, which receives this mapper. A false input maps
     * to an empty observable that completes at once.
     */
    internal class SkuQueryMapper(val manager: BillingManager, val skus: List<String>, val skuType: String?) : Function<Boolean, Observable<List<SkuDetails>>> {
        override fun apply(success: Boolean): Observable<List<SkuDetails>> {
            return if (success) {
                Observable.create(SkuDetailsFetcher(this))
            } else Completable.complete().toObservable()
        }
    }

    fun queryPurchaseHistory(): Observable<Purchase.PurchasesResult> {
        return startServiceConnection().flatMap(PurchaseQueryMapper(this))
    }

    internal class PurchaseQueryMapper(val manager: BillingManager) : Function<Boolean, Observable<Purchase.PurchasesResult>> {
        override fun apply(aBoolean: Boolean): Observable<Purchase.PurchasesResult> {
            if (aBoolean) {
                return Observable.create(PurchaseFetcher(this))
            } else {
                // Unlike SkuQueryMapper, a false input here also clears the product in progress.
                manager.currentSku = null
                return Completable.complete().toObservable()
            }
        }
    }

    /**
     * Example: if currentSku has id "coins", a second call for "coins" returns an empty, completed
     * stream without touching the client. A call for "gems" replaces currentSku and fromWhere and
     * starts a new flow. The id comparison is case-sensitive.
     */
    fun launchBillingFlow(skuId: ProductDetails, oldSku: String, skuType: String, fromWhere: String): Observable<Boolean> {
        val productId = currentSku?.productId
        if (productId != null && productId.equals(skuId.productId, false)) {
            return Completable.complete().toObservable()
        }
        this.fromWhere = fromWhere
        currentSku = skuId
        // Looks up details for the current product only. querySkuDetails calls
        // startServiceConnection again, which returns at once because connected was set before
        // true was emitted.
        return startServiceConnection().flatMap(object : Function<Boolean, Observable<List<SkuDetails>>> {
            override fun apply(t: Boolean): Observable<List<SkuDetails>> {
                if (t) {
                    val list = ArrayList<String>()
                    list.add(currentSku?.productId ?: "")
                    return querySkuDetails(skuType, list)
                } else {
                    return Completable.complete().toObservable()
                }
            }
        }).flatMap(object : Function<List<SkuDetails>, Observable<Boolean>> {
            override fun apply(skuDetails: List<SkuDetails>): Observable<Boolean> {
                // An empty detail list ends the flow: the product is cleared and the stream
                // completes with no value.
                return if (skuDetails.isNotEmpty()) {
                    //清空购买流程
                    purchaseSubject = ReplaySubject.create()
                    // Only the first detail is used; the old SKU and the proration mode are passed
                    // as given.
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails[0])
                        .setOldSku(oldSku)
                        .setReplaceSkusProrationMode(1)
                        .build()
                    launchBillingFlow(activity, flowParams)
                    // Returning the subject lets the caller wait for an outcome that comes later,
                    // through onPurchasesUpdated or PurchaseCallback.
                    purchaseSubject as ReplaySubject<Boolean>
                } else {
                    currentSku = null
                    Completable.complete().toObservable()
                }
            }
        })
    }

    /**
     * On OK, only purchases whose sku equals currentSku's productId are handled, and when
     * currentSku is null nothing matches. Example: with currentSku "coins" and purchases "coins"
     * and "vip", only "coins" is checked. ITEM_ALREADY_OWNED is treated as success. Any other code
     * logs an event named after the product and completes the subject empty; a null result
     * completes it without logging.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult?, purchases: MutableList<Purchase>?) {
        //有多个回调，只需要处理自己当前这次的结果
        if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchases != null) {
                val currentSkuPurchases = ArrayList<Purchase>()
                for (purchase in purchases) {
                    if (currentSku?.productId.equals(purchase.sku)) {
                        currentSkuPurchases.add(purchase)
                    }
                }

                for (currentPurchase in currentSkuPurchases) {
                    // An IOException during the check is treated the same as a bad signature.
                    val verifyValid: Boolean = try {
                        Security.verifyPurchase(publicKey, currentPurchase.originalJson, currentPurchase.signature)
                    } catch (e: IOException) {
                        false
                    }
                    if (!verifyValid) {
                        //无效检查
                        if (currentSku != null) {
                            AdHolder.tracker?.onEvent("invalidSignature", hashMapOf<String, Any>("fromWhere" to fromWhere, "productId" to (currentSku?.productId ?: "unknown")))
                        }
                        purchaseSubject?.onComplete()
                        currentSku = null
                        continue
                    }
                    val purchaseToken = currentPurchase.purchaseToken
                    val developerPayload = currentPurchase.developerPayload
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setDeveloperPayload(developerPayload)
                        .setPurchaseToken(purchaseToken)
                        .build()
                    // An unacknowledged purchase is acknowledged first, and PurchaseCallback then
                    // finishes the subject; an already acknowledged one finishes here with true.
                    // currentSku is copied before the call, so the callback still has the product
                    // after the field is cleared.
                    if (!currentPurchase.isAcknowledged) {
                        //未确认的交易
                        val product = currentSku
                        billingClient.acknowledgePurchase(params, PurchaseCallback(currentPurchase, product, this))
                    } else {
                        AdHolder.tracker?.onEvent("IapPurchased", hashMapOf<String, Any>("productId" to currentPurchase.sku, "result" to "acknowledged", "fromWhere" to fromWhere))
                        purchaseSubject?.onNext(true)
                        purchaseSubject?.onComplete()
                        currentSku = null
                    }
                }
            }
        } else if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            currentSku?.let {
                AdHolder.tracker?.onEvent("IapPurchased", hashMapOf<String, Any>("productId" to (it.productId ?: "unknown"), "result" to "alreadyOwned", "fromWhere" to fromWhere))
            }
            // Subscribers get true here, just as for a fresh purchase.
            purchaseSubject?.onNext(true)
            purchaseSubject?.onComplete()
            currentSku = null
        } else {
            billingResult?.let {
                currentSku?.let { currentInfo ->
                    AdHolder.tracker?.onEvent(
                        currentInfo.productId ?: "unknown",
                        hashMapOf<String, Any>("result" to responseCodeToString(it.responseCode), "fromWhere" to fromWhere)
                    )
                }
            }
            // Cancelled or failed flows end with completion and no value.
            purchaseSubject?.onComplete()
            currentSku = null
        }
    }

    // Starts the purchase screen; a rejected flow is delivered to onPurchasesUpdated with no
    // purchases
    private fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        billingClient.launchBillingFlow(activity, params)
    }

    /**
     * Turns a billing response code into a name for analytics; for example, 1 gives
     * "USER_CANCELED", and an unlisted code such as 99 gives "UNKNOW".
     */
    fun responseCodeToString(value: Int): String {
        return when (value) {
            -3 -> "SERVICE_TIMEOUT"
            -2 -> "FEATURE_NOT_SUPPORTED"
            -1 -> "SERVICE_DISCONNECTED"
            0 -> "OK"
            1 -> "USER_CANCELED"
            2 -> "SERVICE_UNAVAILABLE"
            3 -> "BILLING_UNAVAILABLE"
            4 -> "ITEM_UNAVAILABLE"
            5 -> "DEVELOPER_ERROR"
            6 -> "ERROR"
            7 -> "ITEM_ALREADY_OWNED"
            8 -> "ITEM_NOT_OWNED"
            else -> "UNKNOW"
        }
    }
}
