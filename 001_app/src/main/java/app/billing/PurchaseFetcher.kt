package app.billing

import f.c.a.a.p_2
import f.c.a.a.q_2
import f.c.a.a.r_2
import l.a.j_2
import l.a.k_2

class PurchaseFetcher(@JvmField val parent: PurchaseQueryMapper) : k_2<r_2.a> {
    override fun subscribe(emitter: j_2<r_2.a>) {
        val billingClient = parent.manager.billingClient
        val inPurchases = billingClient.a("inapp")
        val client = billingClient as f.c.a.a.j_2

        // Whether the client is ready and supports subscriptions
        val clientResult: p_2 = if (!client.d()) {
            q_2.n
        } else {
            when ("subscriptions") {
                "subscriptions" -> if (client.j) q_2.m else q_2.h
                else -> {
                    f.c.a.b.a.c("BillingClient", "Unsupported feature: " + "subscriptions")
                    q_2.r
                }
            }
        }

        // Subscription purchases are queried only when the check above returns code 0; otherwise
        // only in-app purchases are emitted.
        if (clientResult.a == 0) {
            val subscriptionPurchases = billingClient.a("subs")
            val subsResult = subscriptionPurchases.b
            if (subsResult.a == 0) {
                val subList = subscriptionPurchases.a
                // Subscription purchases are appended to the in-app result's list, so one result
                // carries both kinds.
                inPurchases.a.addAll(subList)
            }
        }
        val iterator = inPurchases.a.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val skuToken = item.a() //获取订单凭证PurchaseToken
            val payload = item.c.optString("developerPayload") //获取发布给开发者的payload
            val acknowledgeParams = f.c.a.a.a(null)
            acknowledgeParams.a = payload
            acknowledgeParams.b = skuToken
            // A purchase without an "acknowledged" field counts as acknowledged, so it is never
            // acknowledged here.
            val acknowledged = item.c.optBoolean("acknowledged", true)
            // The acknowledgement runs without waiting, and its outcome is ignored.
            if (!acknowledged) parent.manager.billingClient?.a(acknowledgeParams, NoopAckListener)
        }
        (emitter as l.a.w.e.c.b.a<r_2.a>).a(inPurchases)
        (emitter as l.a.w.e.c.b.a<r_2.a>).c()
    }
}
