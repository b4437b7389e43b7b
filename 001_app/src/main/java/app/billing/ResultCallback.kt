/*
 * Callback that receives whether a purchase flow ended with the item purchased.
 */
package app.billing

interface ResultCallback {
    fun showPurchaseResult(isPurchased: Boolean)
}
