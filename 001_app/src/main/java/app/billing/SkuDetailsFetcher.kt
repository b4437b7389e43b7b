package app.billing

import android.text.TextUtils
import f.c.a.a.p_2
import f.c.a.a.q_2
import f.c.a.a.t_2
import f.c.a.a.u
import l.a.j_2
import l.a.k_2

class SkuDetailsFetcher(@JvmField val parent: SkuQueryMapper) : k_2<List<t_2>> {

    override fun subscribe(emitter: j_2<List<t_2>>) {
        // Copied so that later changes to parent.skus do not alter this query.
        val productList: MutableList<String> = ArrayList(parent.skus)
        val productType: String? = parent.skuType
        val listener = object : u {
            override fun a(result: p_2, skuDetailsList: MutableList<t_2>?) {
                if (result.a == 0) {
                    (emitter as l.a.w.e.c.b.a<List<t_2>>).a(skuDetailsList)
                } else {
                    // On a nonzero code nothing is emitted and currentSku is cleared, but the
                    // stream still completes below.
                    parent.manager.currentSku = null
                }
                (emitter as l.a.w.e.c.b.a<List<t_2>>).c()
            }
        }

        val billingClient = parent.manager.billingClient
        val client = billingClient as f.c.a.a.j_2

        // Early failures go through the same listener so the emitter always completes.
        if (!client.d()) {
            listener.a(q_2.n, null)
        } else if (TextUtils.isEmpty(productType)) {
            f.c.a.b.a.c("BillingClient", "Please fix the input params. SKU type can't be empty.")
            listener.a(q_2.f_3, null)
        } else {
            var handle = client.a(
                f.c.a.a.f_2(client, productType, productList, listener),
                30000L,
                f.c.a.a.g(client, listener)
            )
            // A null handle means the query was not started, so the listener gets client.c()
            // instead.
            if (handle == null) listener.a(client.c(), null)
        }
    }
}
