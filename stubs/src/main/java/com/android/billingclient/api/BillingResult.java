// Stand-in for Play Billing 2.x com.android.billingclient.api.BillingResult (a response code).
package com.android.billingclient.api;

/**
 * Unlike Play Billing's BillingResult, this stub has no debug message.
 */
public final class BillingResult {
    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    static BillingResult of(int code) {
        return newBuilder().setResponseCode(code).build();
    }

    public static final class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int responseCode) {
            result.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            return result;
        }
    }
}
