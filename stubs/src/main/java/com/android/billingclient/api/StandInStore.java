// Stand-in for the Play Store's side of Play Billing (not a library class): the account's purchases and the
// product catalogue, read from stubs/billing/catalogue.json (or the file named by -Dbilling.catalogue).
// It answers unpaid: the account owns nothing and no purchase flow pays. Only a test's own call records a purchase.
package com.android.billingclient.api;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;

public final class StandInStore {
    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<Purchase> payments = new ArrayList<>();
    private static final Set<String> acknowledged = new HashSet<>();

    private StandInStore() {
    }

    /** Test hook: the account owns this purchase (store JSON with productId and purchaseToken, and its signature). */
    public static synchronized void recordOwnedPurchase(String json, String signature) throws JSONException {
        owned.add(new Purchase(json, signature));
    }

    /** Test hook: the next purchase flow for this purchase's SKU pays, returning this purchase. */
    public static synchronized void recordPayment(String json, String signature) throws JSONException {
        payments.add(new Purchase(json, signature));
    }

    public static synchronized boolean isAcknowledged(String purchaseToken) {
        return acknowledged.contains(purchaseToken);
    }

    /** Test hook: back to an account that owns nothing. */
    public static synchronized void reset() {
        owned.clear();
        payments.clear();
        acknowledged.clear();
    }

    static List<SkuDetails> catalogue() throws Exception {
        File file = new File(System.getProperty("billing.catalogue", "stubs/billing/catalogue.json"));
        JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        List<SkuDetails> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new SkuDetails(array.getJSONObject(i).toString()));
        }
        return list;
    }

    static synchronized List<Purchase> owned(String skuType) throws Exception {
        List<SkuDetails> catalogue = catalogue();
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : owned) {
            for (SkuDetails details : catalogue) {
                if (details.getSku().equals(purchase.getSku()) && details.getType().equals(skuType)) {
                    list.add(purchase);
                }
            }
        }
        return list;
    }

    static synchronized boolean owns(String sku) {
        for (Purchase purchase : owned) {
            if (purchase.getSku().equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /** The recorded payment for sku, now owned (replacing oldSku), or null when nobody paid. */
    static synchronized Purchase takePayment(String sku, String oldSku) {
        for (Iterator<Purchase> it = payments.iterator(); it.hasNext(); ) {
            Purchase purchase = it.next();
            if (purchase.getSku().equals(sku)) {
                it.remove();
                owned.removeIf(old -> old.getSku().equals(oldSku));
                owned.add(purchase);
                return purchase;
            }
        }
        return null;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                acknowledged.add(purchaseToken);
                return true;
            }
        }
        return false;
    }
}
