/*
 * Closes the go-to-page dialog: logs the Dial_SearchPage_Close_Tap event through MainActivity,
 * hides the keyboard from the binding's edNamePdf field and dismisses the dialog.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import ralretia.tech.pdf.MainActivity
import ralretia.tech.pdf.databinding.DialogGoToPageBinding

private class GoPageCloseAction(
    private val binding: DialogGoToPageBinding,
    private val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        MainActivity.logEvent("Dial_SearchPage_Close_Tap")
        val edNamePdf = binding.edNamePdf
        edNamePdf.hideKeyboard()
        dialog.dismiss()
    }
}
