/*
 * Base screen for buying and restoring in-app products through a BillingManager, which onCreate
 * builds from the subclass's public key. Subclasses supply the product catalogue that both restore
 * and purchase match purchase skus against. Each action shows a spinner that cannot be cancelled,
 * queries purchase history, and passes the Rx result to small handler classes that dismiss the
 * spinner and report through showPurchaseResult. Callers open the screen with start, which records
 * an impression and passes the origin that becomes source.
 */
package app.billing

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.sdk.util.SdkHelper
import app.analytics.AdHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.kaopiz.kprogresshud.KProgressHUD
import com.video.iaplib.R

abstract class BillingActivity : AppCompatActivity(), ResultCallback  {
    open var billing: BillingManager? = null
    var source = "unknown"
        private set
    abstract fun getPublicKey(): String

    abstract fun getProducts(): ArrayList<out ProductDetails>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to "unknown" when the activity was started without the extra that start puts.
        source = intent.getStringExtra("fromWhere") ?: "unknown"
        billing = BillingManager(this, getPublicKey())
    }


    @SuppressLint("CheckResult")
    open fun restorePurchases() {
        val mgr = KProgressHUD(this)
        mgr.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        mgr.setCancellable(false)
        mgr.setAnimationSpeed(2);
        mgr.setDimAmount(0.5f);
        mgr.show()
        // The spinner is dismissed on success, on error via RestoreErrorHandler and on completion
        // via DismissAction.
        billing?.queryPurchaseHistory()?.subscribe({ purchases ->
            val shouldCallback = hasActivePurchase(purchases.purchasesList)
            try {
                if (shouldCallback) {
                    // Toasts are skipped once the activity is finishing, and any exception in this
                    // block is swallowed so the spinner is still dismissed.
                    if (!isFinishing) {
                        SdkHelper.toastLong(this, R.string.toast_restore_success)
                    }
                    showPurchaseResult(true)
                } else {
                    if (!isFinishing) {
                        SdkHelper.toastLong(this, R.string.toast_restore_failed)
                    }
                }
            } catch (ignored: Exception) {
            }
            mgr.dismiss()
        }, RestoreErrorHandler(mgr), DismissAction(mgr))
    }


    open fun launchPurchase(product: ProductDetails?, type: Int) {
        // Type 0 means subscription; every other value is treated as a one-time product.
        val skuType = when(type) {
            0 -> BillingClient.SkuType.SUBS
            else -> BillingClient.SkuType.INAPP
        }
        if (product != null) {
            product.productId?.let { productId ->
                val mgr = KProgressHUD(this)
                mgr.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                mgr.setCancellable(false)
                mgr.setAnimationSpeed(2);
                mgr.setDimAmount(0.5f);
                mgr.show()
                // RestoreMapper emits true at once when the product is already owned; otherwise it
                // launches the billing flow.
                billing?.queryPurchaseHistory()
                        ?.flatMap(RestoreMapper(productId, this, skuType, product), false, Int.MAX_VALUE)
                        // An empty completion (cancel, error, invalid signature) counts as failure
                        ?.defaultIfEmpty(false)
                        ?.subscribe(
                                PurchaseSuccessHandler(mgr, this, skuType, product),
                                PurchaseErrorHandler(mgr, this, skuType, product),
                                DismissAction(mgr)
                        )
            }
        }
    }

    private fun hasActivePurchase(purchases: List<Purchase>): Boolean {
        val ids = ArrayList<String>()
        purchases.forEach {
            ids.addAll(listOf(it.sku))
        }
        getProducts().forEach {
            // A purchase counts only if its sku matches a catalogue product that is a subscription
            // or is marked forever; an owned sku matching a one-time product without isForeverSub
            // gives false.
            if (ids.contains(it.productId) && (it.type == ProductType.SUB.code || it.isForeverSub == true)) {
                return true
            }
        }
        return false
    }
    companion object {

        fun start(context: Context, clazz: Class<*>, fromWhere: String) {
            val params = HashMap<String, Any>()
            // onCreate reads this same key back as source.
            params["fromWhere"] = fromWhere
            AdHolder.tracker?.onEvent("subscriptionImpression", params)
            val intent = Intent(context, clazz)
            intent.putExtra("fromWhere", fromWhere)
            context.startActivity(intent)
        }
    }

}
