/*
 * Base class for screens in this app. It sends system back presses to a subclass hook and shows an
 * interstitial ad before opening a PDF. It navigates only when the nav controller sits on an
 * expected destination, and it logs Firebase Analytics events. Ad state lives in global flags on
 * Constants, so every fragment reads and writes the same values. The analytics instance is fetched
 * lazily and cached per fragment.
 */
package ralretia.tech.pdf.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.ralretia.ads.AdCallback
import com.ralretia.ads.AdsController
import androidx.navigation.NavDirections
import ralretia.tech.pdf.R
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.ui.pdfmainpreview.PdfMainPreviewFragment.Companion.PARAM_PATH_PDF
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.viewmodels.CommonViewModel
import ralretia.tech.pdf.viewmodels.FileViewModel

/**
 * The layout id goes to the Fragment constructor, which inflates it as this fragment's view.
 */
abstract class BaseFragment(@LayoutRes layout: Int) : Fragment(layout) {
    /**
     * Scoped to the host activity, so all fragments in the same activity share this one instance.
     */
    val commonViewModel: CommonViewModel by activityViewModels()
    private lateinit var fileViewModel: FileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Also activity-scoped; lateinit, so reading it before onCreate throws.
        fileViewModel = ViewModelProvider(requireActivity()).get(FileViewModel::class.java)
        // The callback is registered with this fragment as its LifecycleOwner. It is active only
        // while the fragment is at least STARTED and is removed on destroy. While it is enabled,
        // the activity's default back handling does not run.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@BaseFragment.onFragmentBackPressed()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Called for every back press while this fragment's callback is active, so implementations
     * must pop, navigate or finish on their own.
     */
    abstract fun onFragmentBackPressed()

    /**
     * True only when the fragment is attached, not being removed and still has a view. Check this
     * before touching UI from delayed or async callbacks.
     */
    fun isSafe(): Boolean {
        return !isRemoving && activity != null && !isDetached && isAdded && view != null
    }

    /**
     * With ads removed or no connection, onDone runs at once. Otherwise the ad is shown only if
     * the loaded flag is set; without it, onFail runs.
     */
    fun showInterReadPdf(onDone: () -> Unit, onFail: () -> Unit) {
        if (!Constants.removeAds && Common.haveInternet(this)) {
            if (Constants.isLoadedInterReadPdf) {
                Log.d("nam9", "showInterReadPdf: ")
                AdsController.getInstance().show(
                    "PDFfile-Back-OpenFile-InApp",
                    lifecycle = this.lifecycle,
                    adCallback = object : AdCallback {
                        override fun onAdShow(network: String, adtype: String) {
                            // The loaded flag is cleared here, so the next call takes the onFail
                            // branch until the flag is set true again.
                            Constants.checkInter = true
                            Constants.isLoadedInterReadPdf = false
                            // onDone runs 100 ms after the ad appears, not after it closes. The
                            // post is not tied to the fragment lifecycle, so onDone may use
                            // isSafe.
                            Handler(Looper.getMainLooper()).postDelayed({
                                loadInterReadPdf()
                                onDone()
                            }, 100)
                        }

                        override fun onAdClose(adType: String) {
                            Constants.checkInter = true
                        }

                        // A failed show still ends in onFail, so the caller can continue without
                        // the ad.
                        override fun onAdFailToLoad(messageError: String?) {
                            loadInterReadPdf()
                            onFail()
                        }

                        override fun onAdOff() {
                            Constants.checkInter = true
                        }

                        override fun onAdClick() {
                            super.onAdClick()
                            Constants.checkInter = true
                        }

                        override fun onPaidEvent(params: Bundle) {
                            super.onPaidEvent(params)
                            // Revenue parameters from the ad network are forwarded unchanged as an
                            // analytics event.
                            logEvent("paid_ad_impression", params)
                        }
                    })
            } else {
                Common.haveInternet(this)
                loadInterReadPdf()
                onFail()
            }
        } else {
            onDone()
        }
    }

    fun loadInterReadPdf() {
        if (Common.haveInternet(this)) {
            if (!Constants.removeAds) {
            }
        }
    }

    /**
     * Does nothing unless the current destination id equals currentDestination, which guards
     * against double taps. The navigation waits for ON_RESUME. A new observer is replayed the
     * events up to the current state, so an already resumed fragment navigates right away.
     */
    fun safeNav(currentDestination: Int, action: Int) {
        val navBackStackEntry = findNavController().currentDestination
        if (navBackStackEntry != null) {
            if (navBackStackEntry.id == currentDestination) {
                // Wait for the fragment to be in RESUMED state before navigating
                lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(
                        source: LifecycleOwner,
                        event: Lifecycle.Event
                    ) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            // Removed before navigating, so a later resume cannot fire the same
                            // navigation again.
                            lifecycle.removeObserver(this)
                            try {
                                findNavController().navigate(action)
                            } catch (e: IllegalArgumentException) {
                                Log.e("TAG", "safeNav: ${e.message}")
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Same guard and deferral as the action-id overload, using generated NavDirections.
     */
    fun safeNav(currentDestination: Int, navDirections: NavDirections) {
        val navBackStackEntry = findNavController().currentDestination
        if (navBackStackEntry != null) {
            if (navBackStackEntry.id == currentDestination) {
                // Wait for the fragment to be in RESUMED state before navigating
                lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(
                        source: LifecycleOwner,
                        event: Lifecycle.Event
                    ) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            lifecycle.removeObserver(this)
                            try {
                                findNavController().navigate(navDirections)
                            } catch (e: IllegalArgumentException) {
                                Log.e("TAG", "safeNav: ${e.message}")
                            }

                        }
                    }
                })
            }
        }
    }

    /**
     * First tries the home-to-preview action. On any exception, it navigates straight to the
     * preview destination id with the same bundle. An exception from the fallback is not caught.
     */
    fun changeToPdfFragment(pdf: ProPdfDocument) {
        runCatching {
            logEvent("Home_Openfile_Tap")
            val bundle = Bundle()
            // The document goes in as a Parcelable under PARAM_PATH_PDF.
            bundle.putParcelable(PARAM_PATH_PDF, pdf)
            findNavController().navigate(
                R.id.action_homeFragment_to_pdfMainPreviewFragment,
                bundle
            )
        }.getOrElse {
            logEvent("Home_Openfile_Tap")
            val bundle = Bundle()
            bundle.putParcelable(PARAM_PATH_PDF, pdf)
            findNavController().navigate(
                R.id.pdfMainPreviewFragment,
                bundle
            )
        }

    }

    /**
     * Stays null while there is no context, so the lookup is retried on the next call.
     */
    private var logger: FirebaseAnalytics? = null

    private fun getLog(): FirebaseAnalytics? {
        if (logger == null) {
            logger = context?.let { FirebaseAnalytics.getInstance(it) }
        }
        return logger
    }

    /**
     * Any exception is swallowed so that analytics never breaks the caller. When no context is
     * attached, the call does nothing.
     */
    fun logEvent(eventName: String, bundle: Bundle? = null) {
        try {
            getLog()?.logEvent(eventName, bundle)
        } catch (ignored: Exception) {

        }
    }

    /**
     * Wraps one string parameter in a Bundle before logging.
     */
    fun logEvent(eventName: String, paramName: String, paramValue: String) {
        try {
            val bundle = Bundle()
            bundle.putString(paramName, paramValue)
            getLog()?.logEvent(eventName, bundle)
        } catch (ignored: Exception) {

        }
    }

    /**
     * Logs the standard screen_view event with the given screen name.
     */
    fun logEventScreen(screenName: String) {
        try {
            getLog()?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, ParametersBuilder().apply {
                param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            }.bundle)
        } catch (ignored: Exception) {

        }
    }

}
