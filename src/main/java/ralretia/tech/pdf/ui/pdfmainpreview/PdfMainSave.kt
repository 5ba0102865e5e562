/*
 * Handles leaving the preview screen after a save. actionSaveFile shows the saving dialog and
 * starts PdfView.save; saveStatus later hides the dialog and calls pop. pop preloads the open-file
 * interstitial and navigates home. It detours through showAdWhenBack when the file came from a
 * folder and that ad is already loaded. The dialog lives in the fragment's savingDialog field.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.ralretia.ads.AdCallback
import com.ralretia.ads.AdsController
import com.ralretia.pdfediter.pdf.PdfView
import ralretia.tech.pdf.R
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.DialogUtil

/**
 * The dialog is shown before saving starts; saveStatus later hides it and pops. If save throws,
 * the dialog is hidden and the screen pops the same way.
 */
fun PdfMainPreviewFragment.actionSaveFile() {
    showDialogSaving()
    kotlin.runCatching {
        requireView().findViewById<PdfView>(R.id.pdfView)?.save()
    }.onFailure {
        hideDialogSaving()
        pop()
    }
}

/**
 * Work is posted to the main looper, so it runs on the main thread after the current callback
 * returns, whichever thread calls pop.
 */
fun PdfMainPreviewFragment.pop() {
    Handler(Looper.getMainLooper()).post(object : Runnable {
        override fun run() {
            loadInterOpenFileInApp()
            // Clearing the flag sends a later pop down the plain route. Without a loaded ad,
            // checkShowInterReadPdf becomes 2 before going home; a shown ad sets it to 1 in
            // onAdShow.
            if (Common.isOpenFromFolder) {
                Common.isOpenFromFolder = false
                if (Constants.isLoadedInterOpenFile) {
                    showAdWhenBack()
                } else {
                    Constants.checkShowInterReadPdf = 2
                    findNavController().navigate(R.id.homeFragment)
                    // Pending handlerLoadAd callbacks are dropped once the screen is left.
                    handlerLoadAd.removeCallbacksAndMessages(null)
                }
            } else {
                // Navigation errors are swallowed here, unlike in the folder branch above.
                try {
                    findNavController().navigate(R.id.homeFragment)
                    handlerLoadAd.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                }
            }

        }
    })

}

/**
 * Does nothing without a context. When loadingAdsOpenFile calls its first lambda, an observer
 * waits for ON_RESUME, which the lifecycle replays at once if already resumed. The observer
 * removes itself first, so the ad is requested only once.
 */
fun PdfMainPreviewFragment.showAdWhenBack() {
    context?.let {
        DialogUtil.loadingAdsOpenFile(it, lifecycle, Constants.timeDelayShowAds, {
            Log.d("nam6", "showAdWhenBack: ${AdsController.getInstance()}")
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        lifecycle.removeObserver(this)
                        AdsController.getInstance().show(
                            "PDFfile-Back-OpenFile", lifecycle = lifecycle, adCallback = object : AdCallback {
                                override fun onRewardShow(network: String, adtype: String) {
                                    super.onRewardShow(network, adtype)
                                }

                                // Clearing isLoadedInterOpenFile stops the next pop from trying to
                                // show this ad again; home is reached 110 ms after the ad shows.
                                override fun onAdShow(network: String, adtype: String) {
                                    Constants.checkInter = true
                                    Constants.isLoadedInterOpenFile = false
                                    Constants.checkShowInterReadPdf = 1
                                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                                        override fun run() {
                                            try {
                                                findNavController().navigate(R.id.homeFragment)

                                            } catch (e: Exception) {
                                            }
                                        }
                                    }, 110)
                                }

                                override fun onAdClose(adType: String) {
                                    Constants.checkInter = true
                                }

                                // A failed ad still navigates home after 110 ms, so the screen is
                                // left anyway.
                                override fun onAdFailToLoad(messageError: String?) {
                                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                                        override fun run() {
                                            try {
                                                findNavController().navigate(R.id.homeFragment)
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }, 110)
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
                                }
                            }
                        )
                    }
                }

            })

        }, {

        })
    }
}

/**
 * Each call builds a new non-cancelable dialog and replaces savingDialog, so hideDialogSaving
 * dismisses only the latest one. With no context nothing is built, and a failing show is ignored.
 */
fun PdfMainPreviewFragment.showDialogSaving() {
    context?.let {
        savingDialog = AlertDialog.Builder(it).setView(R.layout.layout_saving).setCancelable(false).create()
        if (savingDialog != null) {
            savingDialog!!.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        try {
            savingDialog?.show()
        } catch (e: Exception) {
        }
    }

}

/**
 * Does nothing if no dialog was ever built; a dismissed dialog stays referenced.
 */
fun PdfMainPreviewFragment.hideDialogSaving() {
    if (savingDialog != null) {
        savingDialog!!.dismiss()
    }
}

/**
 * Waits 150 ms on the calling thread's looper before pop, which posts again to the main looper;
 * exceptions from pop are swallowed.
 */
fun PdfMainPreviewFragment.popFragment() {
    val handler = Handler()
    handler.postDelayed(object : Runnable {
        override fun run() {
            try {
                pop()
            } catch (e: Exception) {
            }
        }
    }, 150)

}
