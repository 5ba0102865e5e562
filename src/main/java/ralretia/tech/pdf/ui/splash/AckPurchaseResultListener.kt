/*
 * Receives purchase-acknowledgement results from the billing client and ignores them, so no
 * follow-up runs.
 */
package ralretia.tech.pdf.ui.splash

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

object AckPurchaseResultListener : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {}
}
