/* Part of the Play Billing stand-in (see BillingClient): a purchase that only a test creates. */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    final String type;
    private final String product;
    private final String purchaseToken;
    private final int purchaseState;
    boolean acknowledged;

    /**
     * Built from plain fields; Play Billing's public constructor instead parses the purchase JSON
     * and takes its signature.
     */
    public Purchase(String type, String product, String purchaseToken, int purchaseState) {
        this.type = type;
        this.product = product;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public List<String> getProducts() {
        return Collections.singletonList(product);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
