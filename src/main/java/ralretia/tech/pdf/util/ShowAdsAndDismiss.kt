/*
 * Runs onShowAds, increments Constants.checkShowInterReadPdf and dismisses the dialog; if
 * onShowAds throws, neither later step runs and the exception is swallowed.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import android.util.Log

class ShowAdsAndDismiss(
    private val onShowAds: () -> Unit,
    private val dialog: Dialog,
) : () -> Unit {
    override fun invoke() {
        try {
            Log.d("TAG1432", "before onShowAds: ")
            onShowAds.invoke()
            Constants.checkShowInterReadPdf++
            dialog.dismiss()
        } catch (e: Exception) {
        }

    }

}
