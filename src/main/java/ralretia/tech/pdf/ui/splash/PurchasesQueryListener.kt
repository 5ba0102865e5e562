/*
 * Handles the purchases found at startup. Each purchase goes to the fragment's handlePurchase.
 * Then, on the UI thread, the premium flag is saved from Constants.removeAds. Unless the
 * fragment's check is set, the app either moves home after two seconds or shows an ad. The
 * fragment is reached through the BillingSetupListener that issued the query.
 */
package ralretia.tech.pdf.ui.splash

import android.os.Handler
import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.PrefUtil

class PurchasesQueryListener(private val listener: BillingSetupListener) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        for (purchase in purchases) {
            listener.fragment.handlePurchase(purchase)
        }
        // When the fragment is detached its activity is null, and the whole follow-up is skipped,
        // including saving the flag.
        listener.fragment.activity?.runOnUiThread {
            if (Constants.removeAds) {
                listener.fragment.context?.let { PrefUtil.setPremium(it, 1) }
                if (!listener.fragment.check) {
                    Handler().postDelayed({
                        listener.fragment.gotoHome()
                    }, 2000)
                }
            } else {
                listener.fragment.context?.let { PrefUtil.setPremium(it, -1) }
                if (!listener.fragment.check) {
                    // Common.isOpenFromFolder picks the ad: showAdInter for a normal launch,
                    // showAdOpenAppRevert otherwise.
                    if (!Common.isOpenFromFolder) {
                        listener.fragment.showAdInter()
                        Log.d("CHECKOPENAPP", "showAdInter: MO THUONG")
                    } else {
                        Log.d("CHECKOPENAPP", "showAdInter: MO NGUOC")
                        listener.fragment.showAdOpenAppRevert()
                    }
                }
            }
        }
    }
}
