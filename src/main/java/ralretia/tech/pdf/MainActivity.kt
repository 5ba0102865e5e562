/*
 * Hosts the app's main layout and its one-time purchase that removes ads. onCreate points the
 * shared analytics logger at this activity, records whether it was started to view a file, and
 * builds the billing client with itself as the purchase listener. getIap2 and buyIAP each open a
 * billing connection and query product details: the first caches the prices the app displays, and
 * the second launches the purchase of Common.PRODUCT_ID_NEW. The result returns through
 * onPurchasesUpdated, which marks the user premium and acknowledges the purchase.
 */
package ralretia.tech.pdf

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import ralretia.tech.pdf.databinding.ActivityMainBinding
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.PrefUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class MainActivity : AppCompatActivity(), PurchasesUpdatedListener {
    lateinit var binding: ActivityMainBinding
    val backgroundExecutor: Executor = Executors.newSingleThreadExecutor()
    private var billingClient: BillingClient? = null

    // Set before the app sends the user to a system settings screen, so home re-checks the
    // storage permission when it resumes.
    var goSetting = false
    var isShowDialogIapNoel = false

    companion object {
        /**
         * Held in the companion so any screen can log through MainActivity; until the first
         * onCreate it is null and events are dropped.
         */
        private var logger: FirebaseAnalytics? = null

        fun logEvent(eventName: String, bundle: Bundle? = null) {
            // Exceptions from logging are swallowed so they do not reach the caller.
            try {
                logger?.logEvent(eventName, bundle)
            } catch (ignored: Exception) {
            }
        }

        fun logEventScreen(screenName: String) {
            logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, ParametersBuilder().apply {
                param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            }.bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger = FirebaseAnalytics.getInstance(this)
        // A file handed over by another app goes through the splash to the viewer.
        Common.isOpenFromFolder = intent?.action == Intent.ACTION_VIEW && intent?.data != null
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initCrashLog()
        initCampaign()
        // The client is built here but connected only when getIap2 or buyIAP runs.
        // enablePendingPurchases lets purchases still awaiting payment be reported, and
        // onPurchasesUpdated skips them.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
    }

    /**
     * Reads the prices of the remove-ads products into the cache the IAP screens and dialogs show.
     */
    fun getIap2() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A failed setup leaves the cached prices as they were.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP)
                    .setSkusList(listOf(Common.PRODUCT_ID_NEW, Common.PRODUCT_ID_FAKE, Common.PRODUCT_ID_NOEL))
                billingClient?.querySkuDetailsAsync(params.build()) { _, skuDetailsList ->
                    for (sku in skuDetailsList.orEmpty()) {
                        when (sku.sku) {
                            Common.PRODUCT_ID_NEW -> Common.priceCache = sku.price
                            Common.PRODUCT_ID_FAKE -> Common.priceCacheFake = sku.price
                            Common.PRODUCT_ID_NOEL -> Common.priceCacheNoel = sku.price
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    fun buyIAP() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The user sees a retry message when the billing service cannot be reached.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    Toast.makeText(this@MainActivity, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                    return
                }
                val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP)
                    .setSkusList(listOf(Common.PRODUCT_ID_NEW))
                billingClient?.querySkuDetailsAsync(params.build()) { _, skuDetailsList ->
                    if (!skuDetailsList.isNullOrEmpty()) {
                        val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList[0]).build()
                        billingClient?.launchBillingFlow(this@MainActivity, flowParams)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A failed or cancelled purchase, or a null list, only logs an event whose name includes
        // Constants.iapCheck.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            logEvent("IAP_${Constants.iapCheck}_Failed")
            return
        }
        for (purchase in purchases) {
            // Pending and other non-purchased entries are skipped, so ads are removed only once
            // payment is complete.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            Constants.removeAds = true
            PrefUtil.setPremium(this, 1)
            logEvent("IAP_BuySucceed")
            // The billing library expects each purchase to be acknowledged, so only ones not yet
            // acknowledged are sent; the result of the call is ignored.
            if (!purchase.isAcknowledged) {
                billingClient?.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                ) {}
            }
        }
    }
}
