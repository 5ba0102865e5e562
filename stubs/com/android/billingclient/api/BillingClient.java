/*
 * Stand-in for Google Play Billing (com.android.billingclient), which needs the Play Store and
 * can't run here. It holds only the members the app calls. The store it talks to has no purchase
 * and no product unless a test puts one in through {@link #setStoreForTest}; every billing flow
 * ends unpaid (USER_CANCELED).
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static final List<Purchase> storePurchases = new ArrayList<>();
    private static final List<SkuDetails> storeProducts = new ArrayList<>();

    /** Only a test's own call fills the store; the app never does. */
    public static void setStoreForTest(List<Purchase> purchases, List<SkuDetails> products) {
        storePurchases.clear();
        storeProducts.clear();
        if (purchases != null) storePurchases.addAll(purchases);
        if (products != null) storeProducts.addAll(products);
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, while the real builder keeps it to reach the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup always reports OK, posted to the main looper, whereas the real client binds to the
        // Play Store and can report an error code.
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    /**
     * Does nothing here, while the real client releases its service connection.
     */
    public void endConnection() {
    }

    static List<Purchase> purchasesOf(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : storePurchases) if (p.type.equals(type)) list.add(p);
        return list;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        // The listener runs before this call returns, while the real client answers later.
        l.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchasesOf(params.productType));
    }

    public void queryPurchasesAsync(String type, PurchasesResponseListener l) {
        l.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchasesOf(type));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> list = new ArrayList<>();
        for (SkuDetails d : storeProducts) {
            if (params.skus.contains(d.getSku()) && d.getType().equals(params.type)) list.add(d);
        }
        l.onSkuDetailsResponse(result(BillingResponseCode.OK), list);
    }

    /** The flow starts and the user leaves it without paying. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> {
            if (listener != null) listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        });
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        for (Purchase p : storePurchases) if (p.getPurchaseToken().equals(params.purchaseToken)) p.acknowledged = true;
        l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        boolean removed = storePurchases.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        l.onConsumeResponse(result(removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
    }
}
