/* Part of the Play Billing stand-in (see BillingClient). */
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    String productType = "";

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final QueryPurchasesParams params = new QueryPurchasesParams();

        public Builder setProductType(String type) {
            params.productType = type;
            return this;
        }

        /**
         * An unset type passes; Play Billing's build throws.
         */
        public QueryPurchasesParams build() {
            return params;
        }
    }
}
