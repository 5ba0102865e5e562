/*
 * Presents a one-product in-app purchase screen that shows cached prices, connects a Play Billing
 * client when the view is created, and starts the purchase flow when the buy button is tapped.
 * Purchase results come back through onPurchasesUpdated, which acknowledges each purchased item,
 * sets Constants.removeAds and navigates to the splash destination through safeNav once the
 * fragment is resumed. The billingClient field is created in getIap, so buyIAP does nothing until
 * onViewCreated has run. Analytics go through a lazily created FirebaseAnalytics instance, and
 * every logging failure is swallowed.
 */
package ralretia.tech.pdf.ui.iap

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.userexperior.UserExperior
import ralretia.tech.pdf.R
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.util.AppConstant
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.setPreventDoubleClickScaleView

/**
 * The fragment is its own PurchasesUpdatedListener, so the client built in getIap reports purchase
 * outcomes back to onPurchasesUpdated.
 */
class IAPFragment : Fragment(), PurchasesUpdatedListener {
    val view1: View? = null
    lateinit var navController: NavController
    private var isFrom = 0
    private var billingClient: BillingClient? = null
    private var logger: FirebaseAnalytics? = null
    private var keyTracking = ""

    var click = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_i_a_p, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The "from" argument falls back to an empty string when the key is absent.
            keyTracking = it.getString("from", "")
        }

        navController = findNavController()
        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed. When AppConstant.screen is "IAP_Screen", back goes to the home destination
        // instead of popping the stack, and navigation errors are ignored.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            try {
                if (AppConstant.screen == "IAP_Screen"){
                    navController.navigate(R.id.homeFragment)
                }else{
                    navController.popBackStack()
                }
            } catch (e: Exception) {
            }
        }
        // These calls use the created view through view or requireView, so they must run here and
        // not earlier; getIap must run before any buy tap so billingClient exists.
        initView()
        onClick()
        getIap()
        iapTrackingView()
    }

    private fun initView() {
        // Glide requests are bound to this fragment, so the image loads stop with its lifecycle.
        view?.findViewById<ImageView>(R.id.imgBgIap)?.let {
            Glide.with(this).load(R.drawable.img_bg_iap2).into(it)
        }
        view?.findViewById<ImageView>(R.id.imgIapIcon)?.let {
            Glide.with(this).load(R.drawable.ic_iap1).into(it)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            UserExperior.startScreen("IAP Fragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun iapTrackingView() {
        // Event names embed Constants.iapCheck; for example, if it is "Home" the events are
        // IAP_Home_Show and IAP_Home_View.
        logEvent("IAP_${Constants.iapCheck}_Show")
        logEventScreen("IAP_${Constants.iapCheck}_View")
    }

    private fun fromHome() {
        logEvent("IAP_Home_IC_Tap")
        logEvent("IAP_Home_IC_Show")
        logEventScreen("IAP_Home_IC_View")
    }

    private fun fromSetting() {
        logEvent("IAP_Setting_IC_Tap")
        logEvent("IAP_Setting_IC_Show")
        logEventScreen("IAP_Setting_IC_View")
    }

    private fun fromDialog() {
        logEvent("IAP_Splash_DI_Update_Tap")
        logEvent("IAP_Splash_Show")
        logEventScreen("IAP_Splash_View")
    }

    private fun fromDialog2() {
        logEvent("IAP_AfterReadFile_DI_Update_Tap")
        logEvent("IAP_AfterReadFile_Show")
        logEventScreen("IAP_AfterReadFile_View")
    }

    private fun getIap() {
        // Prices come from the Common cache and are shown before billing connects.
        requireView().findViewById<TextView?>(R.id.tvPrice)?.text = Common.priceCache
        requireView().findViewById<TextView?>(R.id.tvPriceFake)?.text = Common.priceCacheFake

        // The client reports purchases to this fragment; the billing library requires
        // enablePendingPurchases before build.
        billingClient =
            BillingClient.newBuilder(requireContext()).setListener(this).enablePendingPurchases()
                .build()
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val skuList: MutableList<String?> = ArrayList()
                    skuList.add(Common.PRODUCT_ID_NEW)
                    val params = SkuDetailsParams.newBuilder()
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
                    // The callback discards both the result and the details, so the shown prices
                    // stay the cached values.
                    billingClient?.querySkuDetailsAsync(
                        params.build()
                    ) { _, _ -> }
                }
            }

            // Disconnection is only logged; no reconnection is attempted here.
            override fun onBillingServiceDisconnected() {
                Log.d("dsk", "onBillingServiceDisconnected: ")
            }
        })



    }

    private fun onClick() {
        // Close logs a back tap and then goes through the activity's back handling, which reaches
        // the callback registered in onViewCreated.
        requireView().findViewById<ImageView?>(R.id.ivClose)?.setPreventDoubleClickScaleView(500) {
           logEvent("IAP_${Constants.iapCheck}_Back_Tap")
            activity?.onBackPressed()
        }
        requireView().findViewById<TextView?>(R.id.tvSeeAds)?.setPreventDoubleClickScaleView(500) {
            logEvent("Removeads_WhyseeAds_Clicked")
            findNavController().navigate(R.id.action_IAPFragment_to_whySeeAdsFragment)
        }
        requireView().findViewById<TextView?>(R.id.btn_buy)?.setPreventDoubleClickScaleView(3000) {
            logEvent("IAP_${Constants.iapCheck}_Buy_Tap")
            buyIAP()
        }


    }

    /**
     * Checks connectivity, queries the product details again and launches the billing flow; the
     * outcome arrives later in onPurchasesUpdated. The try/catch only covers exceptions thrown
     * while building and sending the query, not those raised inside the asynchronous callback.
     */
    fun buyIAP() {
        val active = haveNetworkConnection(requireContext())

        if (active) {
            try {
                val skuList: MutableList<String?> = ArrayList()
                skuList.add(Common.PRODUCT_ID_NEW)
                val params = SkuDetailsParams.newBuilder()
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
                billingClient?.querySkuDetailsAsync(
                    params.build()
                ) { _, skuDetailsList ->
                    if (skuDetailsList!!.size > 0) {
                        // Only the first detail entry is used, and the query asks for the single
                        // Common.PRODUCT_ID_NEW product.
                        val flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList[0])
                            .build()
                        // If the fragment has been detached by the time the details arrive, the
                        // flow is not launched.
                        activity?.let {
                            billingClient?.launchBillingFlow(it, flowParams)
                        }
                    }

                }
            } catch (e: Exception) {
                Toast.makeText(context, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(
                context,
                getString(R.string.no_internet_try_again),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Returns true when any network of type WIFI or MOBILE reports connected; for example, Wi-Fi
     * down with mobile up gives true. Any exception, such as from the service lookup, leaves both
     * flags false, so the result is false.
     */
    fun haveNetworkConnection(ctx: Context): Boolean {
        var haveConnectedWifi = false
        var haveConnectedMobile = false
        try {
            val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.allNetworkInfo
            for (ni in netInfo) {
                if (ni.typeName.equals("WIFI", ignoreCase = true))
                    if (ni.isConnected) haveConnectedWifi = true
                if (ni.typeName.equals("MOBILE", ignoreCase = true))
                    if (ni.isConnected) haveConnectedMobile = true
            }
        } catch (e: Exception) {
            System.err.println(e.toString())
        }
        return haveConnectedWifi || haveConnectedMobile
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // OK with a null purchase list is not ITEM_ALREADY_OWNED, so it falls through to the final
        // branch and is logged as a failure.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            logEvent("IAP_BuySucceed")
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // If the fragment is already resumed, the observer is brought up to state as it is
            // added, so navigation happens inside this call, before removeAds is set on the next
            // line.
            safeNav(R.id.IAPFragment, R.id.action_IAPFragment_to_splashFragment)
            Constants.removeAds = true
        } else {
            logEvent("IAP_${Constants.iapCheck}_Failed")
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Pending or unspecified purchases are neither acknowledged nor granted here.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // Only a successful acknowledgement sets removeAds and schedules navigation; any other
        // response is logged as a failure and changes nothing.
        billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { ackResult ->
            if (ackResult.responseCode != BillingClient.BillingResponseCode.OK) {
                logEvent("IAP_${Constants.iapCheck}_Failed")
                return@acknowledgePurchase
            }
            logEvent("IAP_${Constants.iapCheck}_Purchased")
            Constants.removeAds = true
            // Navigation is delayed by 500 ms, and any exception it throws is ignored.
            Handler().postDelayed({
                try {
                    safeNav(R.id.IAPFragment, R.id.action_IAPFragment_to_splashFragment)
                }catch (e : Exception){

                }
            }, 500)
        }
    }
    /**
     * Acts only when the nav controller's current destination equals currentDestination; otherwise
     * it does nothing. It then waits for the next ON_RESUME, for example after the billing UI
     * closes, and the observer removes itself so the action runs at most once.
     */
    fun safeNav(currentDestination: Int, action: Int) {
        val navController = navController
        val lifecycle = this@IAPFragment.lifecycle
        if (navController.currentDestination?.id == currentDestination) {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        lifecycle.removeObserver(this)
                        try {
                            navController.navigate(action)
                        } catch (e: IllegalArgumentException) {
                            // Ignored when the action is not available from the current destination
                        }
                    }
                }
            })
        }
    }

    private fun getLog(): FirebaseAnalytics? {
        // Context is null while detached, so logger stays null and creation is retried on the next
        // call.
        if (logger == null) {
            logger = context?.let { FirebaseAnalytics.getInstance(it) }
        }
        return logger
    }

    fun logEvent(eventName: String, bundle: Bundle? = null) {
        try {
            getLog()?.logEvent(eventName, bundle)
        } catch (e: Exception) {
        }
    }

    /**
     * Sends the event with a bundle holding one string parameter.
     */
    fun logEvent(eventName: String, paramName: String, paramValue: String) {
        try {
            val bundle = Bundle()
            bundle.putString(paramName, paramValue)
            getLog()?.logEvent(eventName, bundle)
        } catch (e: Exception) {
        }
    }
    fun logEventScreen(screenName: String) {
        try {
            val mActivity = activity
            // Screen tracking needs an activity, so it is skipped while detached; the screen name
            // is passed as both name and class.
            if (mActivity != null) {
                getLog()?.setCurrentScreen(mActivity, screenName, screenName)
            }
        } catch (e: Exception) {
        }
    }

}
