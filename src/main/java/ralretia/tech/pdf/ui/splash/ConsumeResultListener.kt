/*
 * Receives consume results from the billing client and discards them, so callers never learn the
 * outcome.
 */
package ralretia.tech.pdf.ui.splash

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener

object ConsumeResultListener : ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {}
}
