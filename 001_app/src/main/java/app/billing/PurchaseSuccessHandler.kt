/*
 * Purchase result consumer that reports success only for true, treating null or false as failure,
 * then dismisses the spinner.
 */
package app.billing

import com.kaopiz.kprogresshud.KProgressHUD
import io.reactivex.functions.Consumer

class PurchaseSuccessHandler(
    private val mgr: KProgressHUD,
    private val activity: BillingActivity,
    sku: String,
    product: ProductDetails
) : Consumer<Boolean> {

    override fun accept(success: Boolean?) {
        activity.showPurchaseResult(success == true)
        mgr.dismiss()
    }
}
