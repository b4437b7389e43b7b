// Stand-in for Play Billing 2.x com.android.billingclient.api.BillingClient. Instead of the Play Store service it
// asks StandInStore, which answers unpaid: nothing owned, and a purchase flow ends with USER_CANCELED unless a
// test recorded a payment. Results reach the listeners on the main thread, as the library posts them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;
    private boolean closed;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored here, while Play Billing's build fails without one.
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            // Does nothing here, while Play Billing 2.x refuses to build a client unless pending
            // purchases were enabled.
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public void startConnection(final BillingClientStateListener listener) {
        final BillingResult result;
        if (closed) {
            result = BillingResult.of(BillingResponseCode.DEVELOPER_ERROR);
        } else {
            // Setup always succeeds until endConnection and never drops afterwards, unlike Play
            // Billing, where the Play Store service can fail to bind or can disconnect.
            ready = true;
            result = BillingResult.of(BillingResponseCode.OK);
        }
        main.post(() -> listener.onBillingSetupFinished(result));
    }

    public void endConnection() {
        ready = false;
        closed = true;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!ready) {
            return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        // Subscriptions are always supported here and any other feature gives DEVELOPER_ERROR,
        // while Play Billing asks the store and knows more feature types.
        if (FeatureType.SUBSCRIPTIONS.equals(feature)) {
            return BillingResult.of(BillingResponseCode.OK);
        }
        return BillingResult.of(BillingResponseCode.DEVELOPER_ERROR);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        BillingResult result;
        List<SkuDetails> found = null;
        if (!ready) {
            result = BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED);
        } else if (params.type == null || params.type.isEmpty()) {
            result = BillingResult.of(BillingResponseCode.DEVELOPER_ERROR);
        } else {
            try {
                found = new ArrayList<>();
                for (SkuDetails details : StandInStore.catalogue()) {
                    if (params.type.equals(details.getType()) && params.skus.contains(details.getSku())) {
                        found.add(details);
                    }
                }
                result = BillingResult.of(BillingResponseCode.OK);
            } catch (Exception e) {
                found = null;
                result = BillingResult.of(BillingResponseCode.ERROR);
            }
        }
        final BillingResult response = result;
        final List<SkuDetails> list = found;
        main.post(() -> listener.onSkuDetailsResponse(response, list));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        if (skuType == null || skuType.isEmpty()) {
            return new Purchase.PurchasesResult(BillingResult.of(BillingResponseCode.DEVELOPER_ERROR), null);
        }
        try {
            return new Purchase.PurchasesResult(BillingResult.of(BillingResponseCode.OK), StandInStore.owned(skuType));
        } catch (Exception e) {
            return new Purchase.PurchasesResult(BillingResult.of(BillingResponseCode.ERROR), null);
        }
    }

    /** Errors reach the purchases listener at once; the purchase screen's outcome arrives later on the main thread. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return failFlow(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        if (params.skuDetails == null) {
            return failFlow(BillingResponseCode.DEVELOPER_ERROR);
        }
        String sku = params.skuDetails.getSku();
        // an empty old SKU replaces nothing, as in the store
        if (params.oldSku != null && !params.oldSku.isEmpty() && !StandInStore.owns(params.oldSku)) {
            return failFlow(BillingResponseCode.ITEM_NOT_OWNED);
        }
        if (StandInStore.owns(sku)) {
            return failFlow(BillingResponseCode.ITEM_ALREADY_OWNED);
        }
        final Purchase paid = StandInStore.takePayment(sku, params.oldSku);
        main.post(() -> {
            if (paid != null) {
                purchasesListener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK), new ArrayList<>(Collections.singletonList(paid)));
            } else {
                purchasesListener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return BillingResult.of(BillingResponseCode.OK);
    }

    private BillingResult failFlow(int code) {
        BillingResult result = BillingResult.of(code);
        purchasesListener.onPurchasesUpdated(result, null);
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result;
        if (!ready) {
            result = BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED);
        } else if (params.purchaseToken == null || params.purchaseToken.isEmpty()) {
            result = BillingResult.of(BillingResponseCode.DEVELOPER_ERROR);
        } else if (StandInStore.acknowledge(params.purchaseToken)) {
            result = BillingResult.of(BillingResponseCode.OK);
        } else {
            result = BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED);
        }
        main.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }
}
