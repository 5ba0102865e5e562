/*
 * Consumes a purchase on the IO dispatcher so that it can be bought again, after logging the
 * purchase as JSON. The consume result is discarded.
 */
package ralretia.tech.pdf.ui.splash

import android.util.Log
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun consumePurchase(fragment: SplashFragment, purchase: Purchase) {
    Log.d("CHECKOPENAPP", "purchase ${Gson().toJson(purchase)}")
    val consumeParams =
        ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
    withContext(Dispatchers.IO) {
        // Unlike acknowledgement, a null billingClient throws here instead of being skipped.
        fragment.billingClient!!.consumeAsync(consumeParams, ConsumeResultListener)
    }
}
