/* Part of the Play Billing stand-in (see BillingClient): the suspend forms the app calls. */
package com.android.billingclient.api

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingClient.result(BillingClient.BillingResponseCode.OK), BillingClient.purchasesOf(params.productType))

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    var answer: BillingResult? = null
    acknowledgePurchase(params) { answer = it }
    /**
     * The !! holds only because this stub answers before it returns.
     */
    return answer!!
}
