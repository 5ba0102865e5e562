/*
 * Stand-in for the maker's ad SDK (com.ralretia.ads), which is not served and is an ad service.
 * No ad is ever available here: loading, showing and preloading report failure through the
 * callbacks, so every caller goes on along its no-ad path.
 */
package com.ralretia.ads

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.LoadAdError

interface AdCallback {
    fun onAdShow(network: String, adtype: String) {}
    fun onAdClose(adType: String) {}
    fun onAdFailToLoad(messageError: String?) {}
    fun onAdClick() {}
    fun onAdOff() {}
    fun onRewardShow(network: String, adtype: String) {}
    fun onPaidEvent(params: Bundle) {}
    fun onAdLoaded() {}
    fun onAdLoadFail(message: LoadAdError?) {}
    fun onImpression() {}
}

interface PreloadCallback {
    fun onLoadDone() {}
    fun onLoadFail() {}
}

class AdsController private constructor() {
    private val main = Handler(Looper.getMainLooper())

    private fun fail(adName: String, adCallback: AdCallback?) {
        main.post {
            adCallback?.onAdLoadFail(null)
            adCallback?.onAdFailToLoad("no ad available for $adName")
        }
    }

    fun loadAndShow(
        adName: String,
        isShowLoading: Boolean = false,
        loadingText: String? = null,
        layout: ViewGroup? = null,
        shimmerView: View? = null,
        lifecycle: Lifecycle? = null,
        timeMillisecond: Long = 0L,
        adCallback: AdCallback? = null,
        activityLifecycle: Lifecycle? = null,
        delayTimeShow: Long = 0L,
        parentView: ViewGroup? = null,
    ) = fail(adName, adCallback)

    fun show(
        adName: String,
        loadingText: String? = null,
        layout: ViewGroup? = null,
        shimmerView: View? = null,
        adView: View? = null,
        lifecycle: Lifecycle? = null,
        timeMillisecond: Long = 0L,
        delayTimeShow: Long = 0L,
        adCallback: AdCallback? = null,
    ) = fail(adName, adCallback)

    fun showLoadedAd(
        adName: String,
        loadingText: String?,
        layout: ViewGroup?,
        adView: View?,
        shimmerView: View?,
        timeMillisecond: Long,
        adCallback: AdCallback?,
    ) = fail(adName, adCallback)

    fun preload(adName: String, preloadCallback: PreloadCallback?) {
        main.post { preloadCallback?.onLoadFail() }
    }

    companion object {
        @get:JvmName("instanceField")
        val instance = AdsController()

        fun getInstance() = instance
    }
}
