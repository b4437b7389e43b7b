/*
 * Acknowledgement callback that discards every billing result; the purchase fetcher uses it for
 * fire-and-forget acknowledgements.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

object NoopAckListener : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {}
}
