/*
 * Extension functions that run the ads of PdfMainPreviewFragment. loadBanner shows or hides the ad
 * area by Constants.removeAds and connectivity, asks AdsController to show the "PDFonRead" ad into
 * layout_ad, and, when the file was opened from a folder, schedules loadInterOpenFile five seconds
 * later to preload "PDFfile-Back-OpenFile". actionShowADInter shows the "PDFfile-Back"
 * interstitial and calls actionSaveFile after the ad shows or fails. The callbacks communicate
 * through shared Constants flags and the fragment's isBannerLoadFail.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import android.os.Bundle
import android.os.Handler
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralretia.ads.AdCallback
import com.ralretia.ads.AdsController
import com.ralretia.ads.PreloadCallback
import ralretia.tech.pdf.R
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.gone
import ralretia.tech.pdf.util.show

fun PdfMainPreviewFragment.loadBanner() {
    if (!Constants.removeAds) {
        // Visibility follows connectivity at call time, but showLoadedAd is still requested when
        // offline.
        if (Common.haveInternet(this)) {
            requireView().findViewById<ConstraintLayout>(R.id.viewGroupAds)?.show()
            requireView().findViewById<TextView>(R.id.tvAdvertise)?.show()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.viewGroupAds)?.gone()
            requireView().findViewById<TextView>(R.id.tvAdvertise)?.gone()
        }
        AdsController.instance.showLoadedAd("PDFonRead", null,requireView().findViewById<LinearLayout>(R.id.layout_ad),null,null,0,object : AdCallback {
            override fun onAdShow(network: String, adtype: String) {
            }

            override fun onAdClose(adType: String) {
                // Close, off and click all set checkInter true; nothing here resets it.
                Constants.checkInter = true
            }

            override fun onRewardShow(network: String, adtype: String) {
                super.onRewardShow(network, adtype)
            }

            override fun onAdFailToLoad(messageError: String?) {
               // Also set true in the removeAds branch, so readers of this flag see no banner
               // either way.
               isBannerLoadFail = true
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
                logEvent("paid_ad_impression", params)
            }
        })
        if (Common.isOpenFromFolder) {
            // Runs on the fragment's handlerLoadAd after 5000 ms.
            handlerLoadAd.postDelayed({
                loadInterOpenFile()
            }, 5000)
        }
    } else {
        requireView().findViewById<ConstraintLayout>(R.id.viewGroupAds)?.gone()
        requireView().findViewById<TextView>(R.id.tvAdvertise)?.gone()
        isBannerLoadFail = true
    }

}


fun PdfMainPreviewFragment.loadInterOpenFile() {
    if (Common.haveInternet(this) && !Constants.removeAds) {
        AdsController.instance.preload("PDFfile-Back-OpenFile", object : PreloadCallback{
            override fun onLoadDone() {
                // Set true only on a finished preload and never reset here.
                Constants.isLoadedInterOpenFile = true
            }
        })
    }
}

fun PdfMainPreviewFragment.actionShowADInter() {
    // The purchase-dialog flags are set only when online, and before the isSafe check, so they
    // stay set even if the method returns early.
    if (Common.haveInternet(this)) {
        Constants.showDialogRemoveADS = true
        Constants.iapFrom = 2
        Constants.iapCheck = "AfterReadFile"
    }
    if (!isSafe()) return
    Constants.checkInter = true
    Constants.clickInter = true
    // Both checkInter and clickInter are set before the request, independent of its outcome.
    AdsController.instance.loadAndShow("PDFfile-Back", false, getString(R.string.loading_ad2), null, null, lifecycle, 6000, object : AdCallback {
        override fun onAdShow(network: String, adtype: String) {
            Constants.checkInter = true
            // Saving starts 100 ms after the ad shows; on a load failure it starts at once, and
            // closing the ad does not save.
            Handler().postDelayed({
                actionSaveFile()
            },100)
        }

        override fun onAdClose(adType: String) {
            Constants.checkInter = true
        }

        override fun onRewardShow(network: String, adtype: String) {
            super.onRewardShow(network, adtype)
        }

        override fun onAdFailToLoad(messageError: String?) {
            actionSaveFile()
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
            logEvent("paid_ad_impression", params)
        }
    })
}
