/*
 * Gives feature fragments a shared base: once the view exists, it sets up a Glide request manager
 * and the Firebase Analytics logger, then hands off to the subclass's initView. A GoCrossModel
 * backed by the shared AppDatabase instance is built lazily on first access to viewModel, so the
 * fragment must be attached by then. The other helpers open links, a store listing or an installed
 * app, check connectivity, and send analytics events, cleaning up whitespace in names before they
 * reach the logger.
 */
package com.ralretia.libgocross.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.ktx.Firebase
import com.ralretia.libgocross.database.AppDatabase

private val TAG="BaseFragment"

abstract class BaseFragment(@LayoutRes layout: Int) : Fragment(layout) {
    /**
     * Set in onViewCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var glide: RequestManager
    private var logger: FirebaseAnalytics? = null
    private val appDatabase by lazy {
        AppDatabase.getInstance(requireContext())
    }
    val viewModel: GoCrossModel by lazy {
        GoCrossModel(
            requireActivity().application, appDatabase
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        glide = Glide.with(view)
        logger = Firebase.analytics
        // Runs last so subclasses can already use glide and the logger inside initView.
        initView()
    }



    protected abstract fun initView()

    fun loadBanner(viewGroup: ViewGroup, space: String) {
    }

    fun isSafe(): Boolean {
        // True only while the fragment is added, not being removed or detached, and still has both
        // an activity and a view; check it before touching the UI from callbacks.
        return !this.isRemoving && this.activity != null && !this.isDetached && this.isAdded && this.view != null
    }

    fun openBrowser(context: Context, url: String) {
        var url = url
        if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://$url"

        val browse = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        try {
            context.startActivity(browse)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * check network available
     *
     * @return true if network is available
     */
    protected fun isNetworkAvailable(): Boolean {
        val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE)
        val activeNetwork = (connectivityManager as ConnectivityManager).activeNetworkInfo
        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (activeNetwork != null) {
            return if (!activeNetwork.isConnected) false else activeNetwork.isAvailable
        }
        return false
    }

    protected fun openMarket(context: Context, appId: String) {
        val goMarket = Intent(Intent.ACTION_VIEW)
        goMarket.data =
            Uri.parse("market://details?id=$appId")
        // Tries to launch the installed app first; if that throws, it falls back to the market:
        // URI, and if no store app handles that, to the Play web page.
        try {
            val intent = context.packageManager?.getLaunchIntentForPackage(appId)
            intent?.addCategory(Intent.CATEGORY_LAUNCHER)
            startActivity(intent)
        } catch (e2: Exception) {
            goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            try {
                context.startActivity(goMarket)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=$appId")
                    )
                )
            }
        }
    }

    fun logParams(trackingName: String, block: ParametersBuilder.() -> Unit) {
        // Spaces are removed here, e.g. "Open App" becomes "OpenApp", unlike the three-argument
        // logEvent, which turns them into underscores.
        logger?.logEvent(
            trackingName.trim().replace(" ", ""),
            ParametersBuilder().apply(block).bundle
        )

    }

    fun logEventScreen(screenName: String) {
        try {
            activity?.let {
                logger?.setCurrentScreen(it, screenName, screenName)
            }

        } catch (e: Exception) {
        }

    }

    fun logEvent(eventName: String) {
        logger?.logEvent(eventName, Bundle.EMPTY)
    }

    fun logEvent(event: String, key: String, value: String) {
        try {
            val bundle = Bundle()
            bundle.putString(key.trim().replace(" ", "_"), value.replace(" ", "_"))
            logger?.logEvent(event.trim().replace(" ", "_"), bundle)
        } catch (e: Exception) {
        }

    }


}
