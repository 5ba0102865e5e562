/*
 * A base fragment that shares an activity-scoped CommonViewModel, wraps Firebase Analytics
 * logging, gates PDF reading behind an interstitial ad and defers navigation until the fragment is
 * resumed. The analytics instance is created on first use and cached, and each logging helper
 * swallows any exception it hits. Both the ad path and safeNav register a one-shot lifecycle
 * observer that acts on the next ON_RESUME and then removes itself, so work requested while paused
 * waits for the foreground. Ad state is kept in global Constants flags that the ad callbacks
 * update.
 */
package ralretia.tech.pdf.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralretia.ads.AdCallback
import com.ralretia.ads.AdsController
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.viewmodels.CommonViewModel

abstract class BaseFragment2(resId: Int) : Fragment(resId) {
    /**
     * Scoped to the host activity, so every fragment in the same activity gets the same
     * CommonViewModel instance.
     */
    val commonViewModel: CommonViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * True only while the fragment is added, attached, not being removed and still has a view;
     * callers can check this before touching UI from async callbacks.
     */
    fun isSafe(): Boolean {
        return activity != null && !isRemoving && !isDetached && isAdded && view != null
    }

    /**
     * Cached analytics instance; stays null until getLog runs with a non-null context.
     */
    private var logger: FirebaseAnalytics? = null


    /**
     * If the fragment has no context yet, this returns null without caching, so a later call tries
     * again.
     */
    private fun getLog(): FirebaseAnalytics? {
        if (logger == null) {
            val context = context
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

    fun loadInterReadPdf() {

    }
    /**
     * Picks one of three paths: if ads are removed or there is no internet, onDone runs at once;
     * if the ad is flagged as loaded, it is shown on the next resume; otherwise onFail runs at
     * once.
     */
    fun showInterReadPdf(onDone: () -> Unit, onFail: () -> Unit) {
        if (Constants.removeAds || !Common.haveInternet(this)) {
            onDone()
        } else {
            if (Constants.isLoadedInterReadPdf) {
                Log.d("nam9", "onAdShow: ")
                // A newly added observer is brought up to the current state, so if the fragment is
                // already resumed, ON_RESUME arrives right away and the ad shows without waiting.
                lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            // Removing itself first keeps later pause/resume cycles from showing
                            // the ad again for this one request.
                            lifecycle.removeObserver(this)
                            AdsController.getInstance().show(
                                "PDFfile-Back-OpenFile-InApp",
                                null,
                                null,
                                null,
                                null,
                                lifecycle,
                                0,
                                0,
                                object : AdCallback {
                                    override fun onAdShow(network: String, adtype: String) {
                                        Constants.checkInter = true
                                        // Clearing the loaded flag sends the next call down the
                                        // not-loaded branch, which calls onFail, until the flag is
                                        // set again.
                                        Constants.isLoadedInterReadPdf = false
                                        // onDone is posted 100 ms after the ad appears, not when
                                        // it closes, so the caller's next step is started while
                                        // the ad is on screen.
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            loadInterReadPdf()
                                            onDone()
                                        }, 100)

                                    }

                                    override fun onAdClose(adtype: String) {
                                        Constants.checkInter = true
                                    }

                                    override fun onAdFailToLoad(messageError: String?) {
                                        Log.d("nam9", "onAdFailToLoad: ")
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

                                    // Forwards the ad network's paid-impression bundle unchanged
                                    // to analytics.
                                    override fun onPaidEvent(bundle: Bundle) {
                                        super.onPaidEvent(bundle)
                                        logEvent("paid_ad_impression", bundle)
                                    }
                                })
                        }
                    }
                })
            } else {
                Common.haveInternet(this)
                loadInterReadPdf()
                Log.e("TAG", "onFail show ads: ")
                onFail()
            }
        }
    }
    /**
     * The destination check runs at call time, not at resume, so a call made from another
     * destination is dropped instead of queued.
     */
    fun safeNav(@IdRes currentDestination: Int, @IdRes action: Int) {
        val navController = findNavController()
        // Ensure we only navigate when we are on the current destination
        if (navController.currentDestination?.id == currentDestination) {
            lifecycle.addObserver(object :LifecycleEventObserver{
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        lifecycle.removeObserver(this)
                        try {
                            // navigate throws IllegalArgumentException when the action cannot be
                            // resolved from the current destination; that case is only logged.
                            findNavController().navigate(action)
                        } catch (e: IllegalArgumentException) {
                            Log.e("TAG", "safeNav: ${e.message}")
                        }
                    }
                }
            })

        }
    }


    /**
     * Same deferred, destination-checked navigation as the overload above, but taking generated
     * NavDirections, which can carry arguments.
     */
    fun safeNav(@IdRes currentDestination: Int, navDirections: NavDirections) {
        val navController = findNavController()
        if (navController.currentDestination?.id == currentDestination) {
            lifecycle.addObserver(object :LifecycleEventObserver{
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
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

    /**
     * Wraps a single string parameter in a new Bundle before logging.
     */
    fun logEvent(eventName: String, paramName: String, paramValue: String) {
        try {
            val bundle = Bundle()
            bundle.putString(paramName, paramValue)
            getLog()?.logEvent(eventName, bundle)
        } catch (e: Exception) {

        }
    }

    /**
     * Passes screenName as both the screen name and the class override; nothing is logged while
     * the fragment has no activity.
     */
    fun logEventScreen(screenName: String) {
        try {
            val activity = activity
            if (activity != null) {
                getLog()?.setCurrentScreen(activity, screenName, screenName)
            }
        } catch (e: Exception) {
        }
    }
}
