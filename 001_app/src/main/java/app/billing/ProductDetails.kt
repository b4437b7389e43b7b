package app.billing

import f.c.a.a.t_2

open class ProductDetails(
    var productId: String? = null,
    var price: Float? = null,
    var priceText: String? = null,
    var type: Int? = null,
    var currencyCode: String? = "USD",
    var isForeverSub: Boolean? = false,
) {

    fun updateSkuBean(mSkuDetails: t_2) {
        val str = mSkuDetails.b.optString("price")
        // Strips uppercase letters from the price, e.g. "US$4.99" becomes "$4.99".
        priceText = str.replace("[A-Z]".toRegex(), "")
        currencyCode = mSkuDetails.b.optString("price_currency_code")
        // Converts micros to units, e.g. 4990000 becomes 4.99.
        price = mSkuDetails.b.optLong("price_amount_micros").toFloat() / 1000000
    }
}
