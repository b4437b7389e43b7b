/*
 * Adds display fields to billing product details: discount, texts, unit, trial flag and a currency
 * symbol.
 */
package com.video.fxmaster.models.data

import app.billing.ProductDetails

data class SkuBean(
    var tag: Int?,
    var disCount: Int?,
    var title: String?,
    var description: String?,
    var continueBottomDes: String?,
    var unit: Int = 1,
    var istrial: Boolean = false,
    var currency: String? = "$"
) : ProductDetails()
