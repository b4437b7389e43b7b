package app.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.util.BillingHelper
import com.google.gson.Gson
import com.video.iaplib.IapUtils
import com.video.xiapilib.Receipt
import com.video.xiapilib.XiApi
import app.effect.snap.Analytics
import app.tracking.AdHolder
import f.c.a.a.k_2
import f.c.a.a.l_2
import f.c.a.a.m_2
import f.c.a.a.q_2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.ReplaySubject
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
class BillingManager(private val activity: Activity, private val publicKey: String) :
    PurchasesUpdatedListener {
    /**
     * This manager is passed as the purchases-updated listener, so the results of flows started
     * here come back through onPurchasesUpdated.
     */
    private val billingClient: BillingClient = run {
        if (activity == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        BillingClientImpl(activity, 0, 0, true, this)
    }
    /**
     * A ReplaySubject lets a subscriber that attaches after the result arrives still receive it. A
     * new one is created for each launched flow.
     */
    private var purchaseSubject: ReplaySubject<Boolean>? = null
    /**
     * This is the product of the flow in progress. While it is set, launching the same product
     * again returns an empty stream. Every finishing path sets it back to null.
     */
    private var currentSku: ProductDetails? = null
    var connected = false

    private var fromWhere: String = "unKnown"

    /**
     * When the acknowledgement result is OK or ITEM_ALREADY_OWNED, the subject emits true and then
     * completes. For any other code it completes with no value, so callers must treat an empty
     * completion as failure.
     */
    internal class PurchaseCallback(private val purchase: Purchase, private val product: ProductDetails?,
                                    private val manager: BillingManager) : AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK || billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                manager.purchaseSubject?.onNext(true)
                manager.purchaseSubject?.onComplete()
                // The original JSON and signature are wrapped and serialised with Gson for the
                // report sent to XiApi.
                val order = Receipt(purchase.originalJson, purchase.signature)
                Analytics.logPurchase(purchase.sku, manager.responseCodeToString(billingResult.responseCode), manager.fromWhere)
                if (AdHolder.ad != null) {
                    AdHolder.tracker?.track(purchase.sku, LinkedHashMap<String, Any>())
                }
                if (AdHolder.ad != null) {
                    AdHolder.tracker?.track("fb_mobile_purchase", LinkedHashMap<String, Any>())
                }
                product?.let {
                    // The report is sent only when the product is known. A missing price is sent
                    // as 0 and a missing currency as "USD".
                    XiApi.postIap(
                        IapUtils.classifyType(it),
                        it.getPrice() ?: 0f,
                        purchase.sku,
                        Gson().toJson(order),
                        it.getCurrencyCode() ?: "USD"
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
     * Once connected, this returns true at once. Otherwise it emits true and completes on an OK
     * setup, and on any other result it completes without emitting. Downstream flatMaps therefore
     * see nothing on failure, not false.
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
                        currentSku = null
                        emitter.onComplete()
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            }
            // Connects the client to the Play Store billing service
            val client = billingClient as BillingClientImpl
            if (client.d()) {
                BillingHelper.b("BillingClient", "Service connection is valid. No need to re-initialize.")
                setupListener.onBillingSetupFinished(q_2.m)
            } else {
                val state = client.a_4
                // The two states handled here, and the earlier d() branch, report a result
                // straight away without binding. Only the remaining states go on to bind the
                // service.
                if (state == 1) {
                    BillingHelper.c("BillingClient",
                        "Client is already in the process of connecting to billing service.")
                    setupListener.onBillingSetupFinished(q_2.d)
                } else if (state == 3) {
                    BillingHelper.c("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.")
                    setupListener.onBillingSetupFinished(q_2.n)
                } else {
                    // The state is set to 1 before the bind attempt. Every path that fails to bind
                    // resets it to 0 below, so a later call can try again.
                    client.a_4 = 1
                    val broadcastManager = client.d
                    val receiver = broadcastManager.b
                    val context = broadcastManager.a_4
                    val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                    // The flag stops the same receiver from being registered twice when setup runs
                    // again.
                    if (!receiver.b) {
                        context.registerReceiver(receiver, filter)
                        receiver.b = true
                    }
                    BillingHelper.b("BillingClient", "Starting in-app billing setup.")
                    // client.i is assigned before bindService because it is the connection object
                    // passed to it.
                    client.i = client.g(setupListener)
                    val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                    intent.setPackage("com.android.vending")
                    val list = client.e.packageManager.queryIntentServices(intent, 0)
                    if (list != null && !list.isEmpty()) {
                        val info = list[0]
                        val serviceInfo = info.serviceInfo
                        if (serviceInfo != null) {
                            val packageName = serviceInfo.packageName
                            val name = serviceInfo.name
                            // The bind happens only if the first service found belongs to
                            // com.android.vending and names a class.
                            if ("com.android.vending" == packageName && name != null) {
                                val component = ComponentName(packageName, name)
                                val bindIntent = Intent(intent)
                                bindIntent.component = component
                                bindIntent.putExtra("playBillingLibraryVersion", client.b)
                                if (client.e.bindService(bindIntent, client.i, Context.BIND_AUTO_CREATE)) {
                                    BillingHelper.b("BillingClient", "Service was bonded successfully.")
                                    // After a successful bind, the emitter is left open. It
                                    // finishes only when setupListener is invoked later.
                                    return@create
                                }
                                BillingHelper.c("BillingClient", "Connection to Billing service is blocked.")
                            } else {
                                BillingHelper.c("BillingClient", "The device doesn't have valid Play Store.")
                            }
                        }
                    }
                    client.a_4 = 0
                    BillingHelper.b("BillingClient", "Billing service unavailable on device.")
                    setupListener.onBillingSetupFinished(q_2.c)
                }
            }
        }
    }

    fun querySkuDetails(itemType: String, skuList: List<String>): Observable<List<SkuDetails>> {
        return startServiceConnection()
            .flatMap(SkuQueryMapper(this, skuList, itemType))
    }

    internal class SkuQueryMapper(private val manager: BillingManager, private val skuList: List<String?>?, private val itemType: String?) : Function<Boolean, Observable<List<SkuDetails>>> {
        override fun apply(success: Boolean): Observable<List<SkuDetails>> {
            return if (success) {
                Observable.create(SkuDetailsFetcher(manager, skuList, itemType))
            } else Completable.complete().toObservable()
        }
    }

    fun queryPurchaseHistory(): Observable<Purchase.PurchasesResult> {
        return startServiceConnection().flatMap(object : Function<Boolean, Observable<Purchase.PurchasesResult>> {
            override fun apply(aBoolean: Boolean): Observable<Purchase.PurchasesResult> {
                if (aBoolean) {
                    return Observable.create(PurchaseFetcher(this@BillingManager))
                } else {
                    currentSku = null
                    return Completable.complete().toObservable()
                }
            }
        })
    }

    /**
     * fromWhere and currentSku are stored before connecting. onPurchasesUpdated filters purchases
     * by currentSku and tags analytics with fromWhere.
     */
    fun launchBillingFlow(skuId: ProductDetails, oldSku: String, skuType: String, fromWhere: String): Observable<Boolean> {
        val productId = currentSku?.getProductId()
        if (productId != null && Analytics.sameProduct(productId, skuId.getProductId(), false)) {
            return Completable.complete().toObservable()
        }
        this.fromWhere = fromWhere
        currentSku = skuId
        return startServiceConnection().flatMap(object : Function<Boolean, Observable<List<SkuDetails>>> {
            override fun apply(t: Boolean): Observable<List<SkuDetails>> {
                if (t) {
                    val list = ArrayList<String>()
                    // If currentSku was cleared in the meantime, an empty id is queried.
                    list.add(currentSku?.getProductId() ?: "")
                    return querySkuDetails(skuType, list)
                } else {
                    return Completable.complete().toObservable()
                }
            }
        }).flatMap(object : Function<List<SkuDetails>, Observable<Boolean>> {
            override fun apply(skuDetails: List<SkuDetails>): Observable<Boolean> {
                return if (skuDetails.isNotEmpty()) {
                    //清空购买流程
                    purchaseSubject = ReplaySubject.create()
                    val flowParams = BillingFlowParams()
                    // Only the first returned SkuDetails is used.
                    flowParams.a = skuDetails[0]
                    flowParams.b = oldSku
                    flowParams.c = null
                    flowParams.d = false
                    // Because e is set to 1, the extra-params check in the private
                    // launchBillingFlow always requires client.l for flows started here.
                    flowParams.e = 1
                    flowParams.f = null
                    launchBillingFlow(activity, flowParams)
                    // The returned subject emits true on success, or only completes on cancel,
                    // error or invalid signature.
                    purchaseSubject as ReplaySubject<Boolean>
                } else {
                    currentSku = null
                    Completable.complete().toObservable()
                }
            }
        })
    }

    /**
     * Purchases for products other than currentSku are ignored. When the code is OK but purchases
     * is null, the subject stays open and currentSku stays set.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult?, purchases: MutableList<Purchase>?) {
        //有多个回调，只需要处理自己当前这次的结果
        if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchases != null) {
                val currentSkuPurchases = ArrayList<Purchase>()
                for (purchase in purchases) {
                    if (Analytics.sameProduct(currentSku?.getProductId(), purchase.sku)) {
                        currentSkuPurchases.add(purchase)
                    }
                }

                for (currentPurchase in currentSkuPurchases) {
                    // An IOException during verification counts as an invalid signature.
                    val verifyValid: Boolean = try {
                        Security.verifyPurchase(publicKey, currentPurchase.originalJson, currentPurchase.signature)
                    } catch (e: IOException) {
                        false
                    }
                    if (!verifyValid) {
                        //无效检查
                        if (currentSku != null) {
                            Analytics.logEvent("invalidSignature", fromWhere, currentSku?.getProductId() ?: "unknown")
                        }
                        // Once completed, the subject ignores later onNext calls. Any further
                        // matching purchases are still processed, but they cannot change the
                        // caller's result.
                        purchaseSubject?.onComplete()
                        currentSku = null
                        continue
                    }
                    val purchaseToken = currentPurchase.purchaseToken
                    val developerPayload = currentPurchase.developerPayload
                    val params = AcknowledgePurchaseParams(null)
                    params.a = developerPayload
                    params.b = purchaseToken
                    // An unacknowledged purchase is acknowledged first, and PurchaseCallback
                    // finishes the subject. An already acknowledged purchase counts as success at
                    // once.
                    if (!currentPurchase.isAcknowledged) {
                        //未确认的交易
                        val product = currentSku
                        billingClient.acknowledgePurchase(params, PurchaseCallback(currentPurchase, product, this))
                    } else {
                        Analytics.logPurchase(currentPurchase.sku, "acknowledged", fromWhere)
                        purchaseSubject?.onNext(true)
                        purchaseSubject?.onComplete()
                        currentSku = null
                    }
                }
            }
        } else if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // ITEM_ALREADY_OWNED counts as success, so the caller gets true.
            currentSku?.let {
                Analytics.logPurchase(it.getProductId() ?: "unknown", "alreadyOwned", fromWhere)
            }
            purchaseSubject?.onNext(true)
            purchaseSubject?.onComplete()
            currentSku = null
        } else {
            // Every other code, including a user cancel, completes the subject with no value after
            // logging.
            billingResult?.let {
                currentSku?.let { currentInfo ->
                    Analytics.logEvent(
                        currentInfo.getProductId() ?: "unknown",
                        responseCodeToString(it.responseCode),
                        fromWhere
                    )
                }
            }
            purchaseSubject?.onComplete()
            currentSku = null
        }
    }

    // Builds the buy intent through the billing service and starts the purchase screen
    private fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        // Every rejected path passes a result to client.a and returns without starting an
        // activity.
        val client = billingClient as BillingClientImpl
        if (!client.d()) {
            client.a(q_2.n)
            return
        }
        val details = params.a
        val skuType: String? = if (details == null) null else details.b.optString("type")
        val sku: String? = details?.a()
        val rewarded = details != null && details.b.has("rewardToken")
        if (sku == null) {
            BillingHelper.c("BillingClient", "Please fix the input params. SKU can't be null.")
            client.a(q_2.k)
        } else if (skuType == null) {
            BillingHelper.c("BillingClient", "Please fix the input params. SkuType can't be null.")
            client.a(q_2.l)
        } else if (skuType == "subs" && !client.j) {
            BillingHelper.c("BillingClient", "Current client doesn't support subscriptions.")
            client.a(q_2.p)
        } else {
            // A non-null params.b (the oldSku passed to the public launchBillingFlow) counts as
            // replacing a SKU, which needs client.k.
            val replacesSku = params.b != null
            if (replacesSku && !client.k) {
                BillingHelper.c("BillingClient", "Current client doesn't support subscriptions update.")
                client.a(q_2.q)
            } else if ((params.d || params.c != null || params.f != null || params.e != 0) && !client.l) {
                BillingHelper.c("BillingClient", "Current client doesn't support extra params for buy intent.")
                client.a(q_2.g)
            } else if (rewarded && !client.l) {
                BillingHelper.c("BillingClient", "Current client doesn't support extra params for buy intent.")
                client.a(q_2.g)
            } else {
                BillingHelper.b("BillingClient", "Constructing buy intent for $sku, item type: $skuType")
                val future: Future<*>
                // With client.l, the extra options go into a Bundle, and the API version chosen is
                // 9 when client.n is set, 7 when params.d() is set, and 6 otherwise.
                if (client.l) {
                    val n = client.n
                    val p = client.p
                    val bundle = Bundle()
                    bundle.putString("playBillingLibraryVersion", client.b)
                    if (params.c() != 0) {
                        bundle.putInt("prorationMode", params.c())
                    }
                    if (!TextUtils.isEmpty(params.a())) {
                        bundle.putString("accountId", params.a())
                    }
                    if (params.d()) {
                        bundle.putBoolean("vr", true)
                    }
                    if (!TextUtils.isEmpty(params.b)) {
                        bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(params.b)))
                    }
                    if (!TextUtils.isEmpty(params.b())) {
                        bundle.putString("developerId", params.b())
                    }
                    // The enablePendingPurchases flag is added only when both n and p are set.
                    if (n && p) {
                        bundle.putBoolean("enablePendingPurchases", true)
                    }
                    if (!details.b().isEmpty()) {
                        bundle.putString("skuDetailsToken", details.b())
                    }
                    // The reward token and the two age flags are sent only for rewarded SKUs, and
                    // each flag only when nonzero.
                    if (rewarded) {
                        bundle.putString("rewardToken", details.b.optString("rewardToken"))
                        val childDirected = client.f_3
                        if (childDirected != 0) {
                            bundle.putInt("childDirected", childDirected)
                        }
                        val underAgeOfConsent = client.g
                        if (underAgeOfConsent != 0) {
                            bundle.putInt("underAgeOfConsent", underAgeOfConsent)
                        }
                    }
                    val apiVersion = if (client.n) 9 else if (params.d()) 7 else 6
                    // The task is submitted with a 5000 ms value, and get below also waits at most
                    // 5000 ms.
                    future = client.a(k_2(client, apiVersion, sku, skuType, bundle), 5000L, null)
                } else {
                    future = if (replacesSku) client.a(l_2(client, params, sku), 5000L, null)
                    else client.a(m_2(client, sku, skuType), 5000L, null)
                }
                try {
                    // Any other failure, including a result that is not a Bundle, falls to the
                    // last catch.
                    val bundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle
                    val responseCode = BillingHelper.b(bundle, "BillingClient")
                    val debugMessage = BillingHelper.a(bundle, "BillingClient")
                    // A nonzero code is delivered as a purchase update with no purchases instead
                    // of opening the purchase screen.
                    if (responseCode != 0) {
                        BillingHelper.c("BillingClient", "Unable to buy item, Error response code: $responseCode")
                        val result = BillingResult.newBuilder()
                            .setResponseCode(responseCode)
                            .setDebugMessage(debugMessage)
                            .build()
                        client.d.b().onPurchasesUpdated(result, null)
                        return
                    }
                    // ProxyBillingActivity receives the BUY_INTENT pending intent together with
                    // client.r as its result receiver.
                    val intent = Intent(activity, ProxyBillingActivity::class.java)
                    intent.putExtra("result_receiver", client.r)
                    intent.putExtra("BUY_INTENT", bundle.getParcelable<PendingIntent>("BUY_INTENT"))
                    activity.startActivity(intent)
                } catch (e: TimeoutException) {
                    BillingHelper.c("BillingClient",
                        "Time out while launching billing flow: ; for sku: $sku; try to reconnect")
                    client.a(q_2.o)
                } catch (e: CancellationException) {
                    BillingHelper.c("BillingClient",
                        "Time out while launching billing flow: ; for sku: $sku; try to reconnect")
                    client.a(q_2.o)
                } catch (e: Exception) {
                    BillingHelper.c("BillingClient",
                        "Exception while launching billing flow: ; for sku: $sku; try to reconnect")
                    client.a(q_2.n)
                }
            }
        }
    }

    /**
     * The returned names are logged as analytics values, so changing them, including "UNKNOW" for
     * unmapped codes, changes the recorded data.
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
