/* Part of the Play Billing stand-in (see BillingClient). */
package com.android.billingclient.api;

public final class ConsumeParams {
    String purchaseToken = "";

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String token) {
            params.purchaseToken = token;
            return this;
        }

        /**
         * No token check here; Play Billing's build throws.
         */
        public ConsumeParams build() {
            return params;
        }
    }
}
