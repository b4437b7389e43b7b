/*
 * Holds an optional public key and nullable, mutable purchase items: monthly, yearly and lifetime,
 * plus new yearly and lifetime.
 */
package com.video.fxmaster.models.data

import java.io.Serializable

data class IapConfig(
    var publicKey: String? = null,
    var monthlyItem: SkuBean? = null,
    var yearlyItem: SkuBean? = null,
    var lifetimeItem: SkuBean? = null,

    var newYearlyItem: SkuBean? = null,
    var newLifetimeItem: SkuBean? = null
): Serializable
