// Stand-in for Play Billing 2.x com.android.billingclient.api.PurchasesUpdatedListener (results of purchase flows).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
