/*
 * Maps a product's type code to the label iap, subscribe or unknown.
 */
package com.video.iaplib

import app.billing.ProductDetails
import app.billing.ProductType

class IapUtils {
    companion object {

        //类型（iap，subscribe，unknown）
        fun classifyType(details: ProductDetails?): String {
            // A null details yields a null type, which matches neither code and gives unknown.
            val type = details?.type

            return when (type) {
                ProductType.IAP.code -> {
                    "iap"
                }
                ProductType.SUB.code -> {
                    "subscribe"
                }
                else -> {
                    "unknown"
                }
            }
        }
    }
}
