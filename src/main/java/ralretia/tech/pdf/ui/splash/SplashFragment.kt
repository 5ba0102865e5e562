/*
 * Runs the splash screen. It records a start time, fills the loading bar over a 20-second timer,
 * fetches Remote Config flags, connects Google Play Billing, and starts a storage scan when read
 * permission is granted. Leaving the screen is driven by ad callbacks: a shown ad forces the bar
 * to 100, a closed ad goes through startMainFragment, and a failed load goes through gotoHome.
 * startMainFragment navigates only on its second call, using check as a two-step gate, while
 * gotoHome protects itself by checking the current destination. Several results, such as ad flags
 * and removeAds, are written into shared Constants and Common globals rather than kept in this
 * fragment.
 */
package ralretia.tech.pdf.ui.splash

import android.Manifest
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.bumptech.glide.Glide
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.ralretia.ads.AdCallback
import com.ralretia.ads.AdsController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import ralretia.tech.pdf.MainActivity
import ralretia.tech.pdf.R
import ralretia.tech.pdf.databinding.FragmentSplashBinding
import ralretia.tech.pdf.ui.BaseFragment
import ralretia.tech.pdf.ui.common.Common.checkFirstGetIap
import ralretia.tech.pdf.ui.common.Common.haveInternet
import ralretia.tech.pdf.ui.common.Common.isOpenFromFolder
import ralretia.tech.pdf.ui.home.checkPermission
import ralretia.tech.pdf.util.AppConstant
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.Constants.aBTestPrintFunctionOption2
import ralretia.tech.pdf.util.Constants.checkInter
import ralretia.tech.pdf.util.Constants.iapCheck
import ralretia.tech.pdf.util.Constants.iapFrom
import ralretia.tech.pdf.util.Constants.isABTestAdsRevertOption2
import ralretia.tech.pdf.util.Constants.removeAds
import ralretia.tech.pdf.util.Constants.showDialogRemoveADS
import ralretia.tech.pdf.util.DialogUtil
import ralretia.tech.pdf.viewmodels.HomeViewModel

private const val TAG = "SplashFragment"

class SplashFragment : BaseFragment(R.layout.fragment_splash), PurchasesUpdatedListener {
    internal var billingClient: BillingClient? = null
    /**
     * The binding is rebuilt from requireView() on every access, so any use after onDestroyView
     * throws IllegalStateException. That is why the timer and ad callbacks wrap it in try/catch.
     */
    private val binding get() = FragmentSplashBinding.bind(requireView())
    lateinit var navController: NavController
    /**
     * This ViewModel is scoped to the activity, so a scan started here is shared with the other
     * fragments of the same activity.
     */
    val homeViewModel: HomeViewModel by activityViewModels()
    var isLoaded = false
    var startTime = 0L
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEventScreen("Splash_View")
        initDynamic()
        Glide.with(this).load(R.drawable.app_icon_style1_0202).into(binding.img)
        // The start time is taken before the timer and network work begin; logTimeEvent measures
        // elapsed splash time from here.
        startTime = System.currentTimeMillis()
        navController = findNavController()
        startProgress()
        getRemoteConfigFirebase()
        getIAPNew()
        // The storage scan runs only when READ_EXTERNAL_STORAGE is granted. The plain string
        // "startGetFile" is posted on the default EventBus for subscribers of String events.
        if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            homeViewModel.getFile(Environment.getExternalStorageDirectory().absoluteFile)
            EventBus.getDefault().post("startGetFile")
        }
        if (!isOpenFromFolder) {
            logEvent("Splash_Show")
        } else {
            logEvent("Splash_Monguoc_Show")
        }
        // swallow clicks on the splash screen
        binding.rootSplash.setOnClickListener {

        }
    }

    /**
     * Queries in-app purchases and consumes each one, which makes one-time products buyable again.
     * Consume results are ignored, and errors thrown while starting the query are only logged.
     */
    fun resetIAP() {
        try {
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            ) { _, list ->
                for (product in list) {
                    val consumeParams =
                        ConsumeParams.newBuilder()
                            .setPurchaseToken(product.purchaseToken)
                            .build()

                    billingClient?.consumeAsync(consumeParams) { _, _ -> }
                }
            }
        } catch (e: Exception) {
            Log.d("CHECKOPENAPP", "resetIAP error: $e")
        }
    }
    
    private fun getIAPNew() {
        // checkFirstGetIap is reset to 0 before a new billing client is built.
        checkFirstGetIap = 0
        billingClient = BillingClient.newBuilder(requireContext())
            .setListener(this)
            .enablePendingPurchases()
            .build()
        // billingClient cannot be null here because it was assigned just above. Connection results
        // are handled by BillingSetupListener, which receives this fragment.
        billingClient!!.startConnection(BillingSetupListener(this))
    }


    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

    }

    /**
     * Any purchase not in the PURCHASED state, such as PENDING, sets the global removeAds to
     * false. The last purchase passed in therefore decides the flag.
     */
    internal fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            removeAds = true
            Log.d("CHECKOPENAPP", "handlePurchase: ${purchase.purchaseState}")

            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                // acknowledgePurchase is the billing KTX suspend extension, so it must run inside
                // a coroutine. Its result is not checked.
                CoroutineScope(Dispatchers.Default).launch {
                    billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build())
                }

            }
        } else {
            removeAds = false
            Log.d("CHECKOPENAPP", "handlePurchase: ${purchase.purchaseState} 1")
        }
    }


    private fun initDynamic() {
        // These listeners are bound to the activity, so the Task API removes them when the
        // activity stops. A failed lookup is ignored.
        FirebaseDynamicLinks.getInstance().getDynamicLink(requireActivity().intent)
            .addOnSuccessListener(requireActivity(), DynamicLinkSuccessListener)
            .addOnFailureListener(requireActivity()) {
            }
    }

    /**
     * Each run shows the next message every 5 s. Once pos passes 2, the when matches nothing, so
     * the last text stays while the runnable keeps rescheduling itself.
     */
    private fun updateText() {
        var pos = 0
        binding.tvLoading.text = getString(R.string.checking_for_a_new_version)
        Handler().postDelayed(object : Runnable {
            override fun run() {
                when (pos) {
                    0 -> {
                        binding.tvLoading.text = "Checking for new files ..."
                    }
                    1 -> {
                        binding.tvLoading.text = "Loading PDF data"
                    }
                    2 -> {
                        binding.tvLoading.text = "Almost done..."
                    }
                }
                pos++
                Handler().postDelayed(this, 5000)
            }
        }, 5000)
    }
    private fun getRemoteConfigFirebase() {
        try {
            val remoteConfig = Firebase.remoteConfig
            val configSettings = remoteConfigSettings(RemoteConfigSettingsBlock)

            remoteConfig.apply {
                setConfigSettingsAsync(configSettings)
                // Flags change only after a successful fetch. On failure, both keep their current
                // values.
                fetchAndActivate().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val testPrint = remoteConfig.getString("Test_Print")
                        if (testPrint.isNotEmpty()) {
                            // The match ignores case, so "OPT2" or "opt2" enables option 2. An
                            // empty value leaves the flag unchanged. The second flag below matches
                            // "op2" instead.
                            aBTestPrintFunctionOption2 = testPrint.toLowerCase() == "opt2"
                        }
                        val adTestOpenAppSplash =
                            remoteConfig.getString("ADtest_SplashMonguoc")
                        if (adTestOpenAppSplash.isNotEmpty()) {
                            isABTestAdsRevertOption2 = adTestOpenAppSplash.toLowerCase() == "op2"
                        }

                        try {
                            // Any failure here is swallowed, including a ClassCastException if the
                            // host activity is not MainActivity.
                            activity?.let { (it as MainActivity).getIap2() }
                        } catch (e: java.lang.Exception) {
                        }

                    }
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * check is the gate used by startMainFragment; loadInter records that showAdInter has started.
     */
    var loadInter = false
    var check = false
    internal fun showAdInter() {
        Log.d("SplashFragment", "showAdInter: ")
        if (activity != null) {
            loadInter = true
            // The remove-ads dialog globals are set only when the device is online.
            if (haveInternet(this)) {
                showDialogRemoveADS = true
                iapFrom = 1
                iapCheck = "Splash"
            }
            loadInterReadPdf()
            AdsController.instance.loadAndShow("ADMOB_Splash2_OpenApp",
                activityLifecycle = lifecycle,
                delayTimeShow = 12_000,
                adCallback = (object : AdCallback {
                    override fun onRewardShow(network: String, adtype: String) {
                        super.onRewardShow(network, adtype)
                    }

                    override fun onAdShow(network: String, adtype: String) {
                        checkInter = true
                        try {
                            // Setting progress to 100 stops the timer's increments, because it
                            // only adds while progress < 100, and fills the bar at once.
                            progress = 100
                            binding.sbSplash.setProgress(100)
                        } catch (e: Throwable) {
                        }

                    }

                    override fun onAdClose(adType: String) {
                        logEvent("Ad_Splash_Cancel_Tap")
                        checkInter = true
                        // Closing the ad goes through the two-step gate, so navigation happens
                        // only if startMainFragment was already called once before.
                        startMainFragment()
                        Log.d("CHECKOPENAPP", "onAdClose")
                    }

                    override fun onAdFailToLoad(messageError: String?) {
                        logEvent("Ad_Splash_Show_Param", "AdShow_Check", "Fail")
                        checkInter = true
                        // A failed load skips the gate and navigates through gotoHome, which
                        // checks the current destination itself.
                        gotoHome()
                        Log.d("CHECKOPENAPP", "onAdFailToLoad: $messageError")
                    }

                    override fun onAdClick() {
                        super.onAdClick()
                        logEvent("Ad_Splash_Tap")
                        checkInter = true
                    }

                    override fun onAdOff() {
                        checkInter = true
                    }

                    override fun onPaidEvent(params: Bundle) {
                        super.onPaidEvent(params)
                        checkInter = true
                        logEvent("paid_ad_impression", params)
                    }


                })
            )
        } else {
            // With no activity attached, showAdInter falls back to the gate directly.
            startMainFragment()
        }

    }
    internal fun showAdOpenAppRevert() {
        Log.d("CHECKOPENAPP", "showAdOpenAppRevert: $isABTestAdsRevertOption2  ")
        // The folder-open ad is skipped when its A/B flag is off, when there is no internet, or
        // when ads are removed. In each case the fragment goes straight to the PDF preview.
        if (!isABTestAdsRevertOption2 || !haveInternet(this@SplashFragment) || removeAds) {
            navController.navigate(R.id.pdfMainPreviewFragment)
            return
        }
        AdsController.instance.loadAndShow("ADMOB_Monguoc_Splash_OpenAds",
            activityLifecycle = lifecycle,
            delayTimeShow = 12_000,
            adCallback = (object : AdCallback {
                override fun onRewardShow(network: String, adtype: String) {
                    super.onRewardShow(network, adtype)
                }

                override fun onAdShow(network: String, adtype: String) {
                    logEvent("Ad_SplashMonguoc_Show_Param", "AdShow_Check", "Success")
                    checkInter = true
                    try {
                        progress = 100
                        binding.sbSplash.setProgress(100)
                    } catch (e: Throwable) {
                    }

                }

                override fun onAdClose(adType: String) {
                    logEvent("Ad_SplashMonguoc_Cancel_Tap")
                    checkInter = true
                    startMainFragment()
                }

                override fun onAdFailToLoad(messageError: String?) {
                    logEvent("Ad_SplashMonguoc_Show_Param", "AdShow_Check", "Fail")
                    checkInter = true
                    // Unlike onAdClose, a failed load navigates directly to the preview without
                    // passing through startMainFragment.
                    navController.navigate(R.id.pdfMainPreviewFragment)
                }

                override fun onAdClick() {
                    logEvent("Ad_SplashMonguoc_Tap")
                    super.onAdClick()
                    checkInter = true
                }

                override fun onAdOff() {
                    checkInter = true
                }

                override fun onPaidEvent(params: Bundle) {
                    super.onPaidEvent(params)
                    checkInter = true
                }


            })
        )
    }
    /**
     * Two-step gate: the first call only sets check to true, and the second call navigates. The
     * decision runs on the UI thread because NavController must be used from the main thread.
     */
    internal fun startMainFragment() {
        activity?.runOnUiThread(Runnable {
            if (check) {
                if (!isOpenFromFolder) {
                    // AppConstant.screen picks a special target ("Moreapp_Screen" or
                    // "IAP_Screen"); any other value leads to home.
                    if (AppConstant.screen == "Moreapp_Screen") {
                        navController.navigate(R.id.myAdsFragment)
                    } else if (AppConstant.screen == "IAP_Screen") {
                        navController.navigate(R.id.IAPFragment)
                    } else {
                        navController.navigate(R.id.action_splashFragment_to_homeFragment)
                    }
                } else {
                    // Opened from a folder, the next step is the revert open-app ad, which may
                    // itself navigate straight to the preview.
                    showAdOpenAppRevert()
                }
            } else {
                check = true
            }
        })
    }

    fun gotoHome() {
        // Returns unless the splash screen is still the current destination. Repeated calls from
        // several callbacks therefore navigate at most once.
        if (navController.currentDestination?.id != R.id.splashFragment) return
        // check ko bi nhay vao day nhieu lan
        progress = 100
        binding.sbSplash.setProgress(100)
        if (!isOpenFromFolder) {
            if (AppConstant.screen == "Moreapp_Screen") {
                navController.navigate(R.id.myAdsFragment)
            } else if (AppConstant.screen == "IAP_Screen") {
                navController.navigate(R.id.IAPFragment)
            } else {
                navController.navigate(R.id.action_splashFragment_to_homeFragment)
            }
        } else {
            // Opened from a folder, gotoHome goes straight to the preview and shows no ad.
            navController.navigate(R.id.pdfMainPreviewFragment)

        }
    }

    /**
     * The override is empty, so back presses routed here leave the splash screen in place.
     */
    override fun onFragmentBackPressed() {
    }

    override fun onResume() {
        super.onResume()
        // checkInter is set to true every time the fragment resumes, including when it returns
        // from a full-screen ad.
        checkInter = true
        logEvent("OpenApp")

    }

    var count = 0
    var progress = 0
    private fun startProgress() {
        // The timer gets a 20 s total and a 200 ms step (20_000 / 100), one step per progress unit
        // from 0 to 100.
        DialogUtil.countDownTimer(20_000L, 20_000L / 100, {
            try {
                if (progress < 100) {
                    progress++
                }
                // The bar is still refreshed at 100; the try/catch covers ticks that arrive after
                // the view is destroyed.
                binding.sbSplash.setProgress(progress)
            } catch (ex: Exception) {
            }
        }, {
        })
    }

    fun logTimeEvent(){
        try {
            if (haveInternet(this)) {
                val elapsed = System.currentTimeMillis() - startTime
                val time = (elapsed / 1000f).toString()
                // Elapsed time is cut to one decimal by truncating, not rounding. For example,
                // 3456 ms gives "3.456"; the "." is at index 1, so the substring ends at 3 and the
                // result is "3.4".
                val indexEnd = time.indexOf(".") + 2
                val reset = time.substring(0, indexEnd)
                logEvent("Splash_Show", "Splash_Show", "${reset}s")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
