// Stand-in for Play Billing 2.x com.android.billingclient.api.BillingFlowParams (what a purchase flow buys, and the SKU it replaces).
package com.android.billingclient.api;

public final class BillingFlowParams {
    SkuDetails skuDetails;
    String oldSku;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public Builder setOldSku(String oldSku) {
            params.oldSku = oldSku;
            return this;
        }

        /**
         * Drops the proration mode, unlike Play Billing, whose builder stores it in the built
         * params.
         */
        public Builder setReplaceSkusProrationMode(int prorationMode) {
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
