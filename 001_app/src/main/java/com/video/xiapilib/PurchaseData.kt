/*
 * Holds one purchase's order, product, time, state, payload, token and renewal fields as mutable,
 * serializable values.
 */
package com.video.xiapilib

import java.io.Serializable
import java.util.Date

data class PurchaseData(
    var orderId: String,
    var packageName: String,
    var productId: String,
    var purchaseTime: Date,
    var purchaseState: Int,
    var developerPayload: String,
    var purchaseToken: String,
    var autoRenewing: Boolean
) : Serializable
