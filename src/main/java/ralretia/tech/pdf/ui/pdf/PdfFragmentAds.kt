/*
 * Drives the reader screen's two ad placements through AdsController: a back-press interstitial
 * that pops the fragment once the ad shows, fails or is off, and a reading banner that hides its
 * container when ads are removed or loading fails. Both flows set the shared Constants flags, and
 * the isBannerLoadFail value set here is what KeyboardVisibilityListener checks before showing ads
 * again.
 */
package ralretia.tech.pdf.ui.pdf

import android.os.Handler
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ralretia.ads.AdCallback
import com.ralretia.ads.AdsController
import ralretia.tech.pdf.R
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.gone

fun PdfFragment.actionShowADInter() {

    if (Common.haveInternet(this)) {
        Constants.showDialogRemoveADS = true
    }
    // When isSafe() is false, no interstitial flag is set and no ad is requested.
    if (!isSafe()) {
        return
    }
    Constants.checkInter = true
    Constants.clickInter = true
    // Waits up to 6000 ms for the ad; onAdClose only sets the flag because onAdShow has already
    // scheduled the pop.
    AdsController.getInstance().loadAndShow("PDFfile-Back",
        loadingText = getString(R.string.loading_ad2), lifecycle = lifecycle, timeMillisecond = 6000L,
        adCallback = object : AdCallback {
            override fun onAdShow(network: String, adtype: String) {
                Constants.checkInter = true
                Handler().postDelayed({
                    popFragment()
                }, 100)
            }

            override fun onAdFailToLoad(messageError: String?) {
                popFragment()
            }

            override fun onAdOff() {
                Constants.checkInter = true
                popFragment()
            }

            override fun onAdClose(adType: String) {
                Constants.checkInter = true
            }

            override fun onAdClick() {
                super.onAdClick()
                Constants.checkInter = true
            }

        })
}

fun PdfFragment.loadBanner() {

    // With ads removed, no request is made, and the failure flag is set so the keyboard listener
    // will not try to show ads.
    if (Constants.removeAds) {
        isBannerLoadFail = true
        requireView().findViewById<FrameLayout>(R.id.viewGroupAds)?.gone()
    } else {
        AdsController.getInstance().loadAndShow(
            "PDFonRead",
            layout = requireView().findViewById<LinearLayout>(R.id.layout_ad), adCallback = object : AdCallback {
                override fun onAdShow(network: String, adtype: String) {
                }

                override fun onAdFailToLoad(messageError: String?) {
                    isBannerLoadFail = true
                    view?.findViewById<FrameLayout>(R.id.viewGroupAds)?.gone()
                }

                override fun onAdOff() {
                    Constants.checkInter = true
                }

                override fun onAdClose(adType: String) {
                    Constants.checkInter = true
                }

                override fun onAdClick() {
                    super.onAdClick()
                    Constants.checkInter = true
                }

            }
        )
    }
}
