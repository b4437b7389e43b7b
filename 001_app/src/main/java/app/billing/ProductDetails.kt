/*
 * Mutable product record whose price text, currency code and numeric price are filled from a
 * billing SkuDetails by updateSkuBean.
 */
package app.billing

import com.android.billingclient.api.SkuDetails

open class ProductDetails(
    var productId: String? = null,
    var price: Float? = null,
    var priceText: String? = null,
    var type: Int? = null,
    var currencyCode: String? = "USD",
    var isForeverSub: Boolean? = false,
) {

    fun updateSkuBean(mSkuDetails: SkuDetails) {
        val str = mSkuDetails.price
        // Removes uppercase Latin letters, so "US$4.99" becomes "$4.99".
        priceText = str.replace("[A-Z]".toRegex(), "")
        currencyCode = mSkuDetails.priceCurrencyCode
        // Converts micros to units, so 4990000 becomes 4.99.
        price = mSkuDetails.priceAmountMicros.toFloat() / 1000000
    }
}
