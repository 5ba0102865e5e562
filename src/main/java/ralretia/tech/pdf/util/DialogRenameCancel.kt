/*
 * Cancels the rename dialog: hides the keyboard from the name field, then dismisses the dialog
 * without passing the entered text on.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import ralretia.tech.pdf.databinding.LayoutRenameBinding

internal class DialogRenameCancel(
    private val binding: LayoutRenameBinding,
    private val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        val edNamePdf = binding.edNamePdf
        edNamePdf.hideKeyboard()
        dialog.dismiss()
    }
}
