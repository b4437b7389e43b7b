/*
 * Builds the SKU details query: in-app details followed by subscription details via concatWith, so
 * subscription results arrive after in-app ones. It yields null when there is no billing client or
 * no in-app query.
 */
package app.effect.popup

import com.video.fxmaster.ui.activities.SplashActivity
import io.reactivex.Observable
import io.reactivex.functions.Function

class PurchaseQueryFunction(
    private val activity: SplashActivity
) : Function<Boolean, Observable<out Any>?> {
    override fun apply(t: Boolean): Observable<out Any>? {
        return activity.billingClient?.run {
            querySkuDetails("inapp", activity.inAppSkus)?.run {
                this.concatWith(
                    activity.billingClient?.querySkuDetails("subs", activity.subscriptionSkus)
                )
            }
        }
    }
}
