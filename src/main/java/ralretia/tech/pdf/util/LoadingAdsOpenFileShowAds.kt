/*
 * Runs onShowAds and then dismisses the dialog; if onShowAds throws, the dismiss is skipped and
 * the exception is swallowed.
 */
package ralretia.tech.pdf.util

import android.app.Dialog

class LoadingAdsOpenFileShowAds(
    private val onShowAds: () -> Unit,
    private val dialog: Dialog,
) : () -> Unit {
    override fun invoke() {
        try {
            onShowAds.invoke()
            dialog.dismiss()
        } catch (e: Exception) {
        }

    }

}
