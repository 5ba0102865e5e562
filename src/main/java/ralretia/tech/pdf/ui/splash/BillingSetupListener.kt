/*
 * Reacts to the billing client finishing setup. On success it queries in-app purchases once,
 * guarded by a shared counter, and passes itself to PurchasesQueryListener so that listener can
 * reach the splash fragment. A failed setup or a disconnect is only logged.
 */
package ralretia.tech.pdf.ui.splash

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import ralretia.tech.pdf.ui.common.Common

class BillingSetupListener(val fragment: SplashFragment) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The counter rises on every successful setup, so only the setup that brings it to
            // exactly 1 runs the query; later reconnects skip it.
            Common.checkFirstGetIap += 1
            if (Common.checkFirstGetIap == 1) {
                try {
                    // billingClient is asserted non-null; a null client throws here, is caught and
                    // logged below, and no query runs.
                    fragment.billingClient!!.queryPurchasesAsync(
                        BillingClient.ProductType.INAPP,
                        PurchasesQueryListener(this)
                    )
                } catch (e: Exception) {

                    Log.e("SplashFragment", "onBillingSetupFinished: $e")
                }
            }
        } else {
            Log.e("SplashFragment", "onBillingSetupFinished: aaaaabbbbb")
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.e("SplashFragment", "onBillingServiceDisconnected: ")
    }
}
