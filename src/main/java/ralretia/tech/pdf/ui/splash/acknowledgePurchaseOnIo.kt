/*
 * Acknowledges a purchase on the IO dispatcher through the fragment's billing client and ignores
 * the result; with a null client nothing happens.
 */
package ralretia.tech.pdf.ui.splash

import com.android.billingclient.api.AcknowledgePurchaseParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun acknowledgePurchaseOnIo(
    fragment: SplashFragment,
    acknowledgePurchaseParams: AcknowledgePurchaseParams.Builder
) =
    withContext(Dispatchers.IO) {
        fragment.billingClient?.acknowledgePurchase(
            acknowledgePurchaseParams.build(),
            AckPurchaseResultListener
        )
    }
