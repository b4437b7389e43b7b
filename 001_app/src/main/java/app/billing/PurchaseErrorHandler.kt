/*
 * Purchase error consumer that dismisses the spinner, then reports failure through the activity's
 * showPurchaseResult.
 */
package app.billing

import com.kaopiz.kprogresshud.KProgressHUD
import io.reactivex.functions.Consumer

class PurchaseErrorHandler(
    private val mgr: KProgressHUD,
    private val activity: BillingActivity,
    sku: String,
    product: ProductDetails
) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        mgr.dismiss()
        activity.showPurchaseResult(false)
    }
}
