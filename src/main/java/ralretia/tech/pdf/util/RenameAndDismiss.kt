/*
 * Confirms a rename: hides the keyboard, passes the field's current text to onRename, then
 * dismisses the dialog, so onRename runs before the dialog closes.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import ralretia.tech.pdf.databinding.LayoutRenameBinding

private class RenameAndDismiss(
    private val binding: LayoutRenameBinding,
    private val onRename: (String) -> Unit,
    private val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        val edNamePdf = binding.edNamePdf
        edNamePdf.hideKeyboard()
        onRename.invoke(edNamePdf.text.toString())
        dialog.dismiss()
    }
}
