/*
 * Treats the keyboard's Done action on the rename field like a confirm tap: hide the keyboard,
 * hand the field's text to onRename, then dismiss the dialog.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ralretia.tech.pdf.databinding.LayoutRenameBinding

private class RenameEditorAction(
    private val binding: LayoutRenameBinding,
    private val onRename: (String) -> Unit,
    private val dialog: Dialog
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Returning true marks Done as consumed; any other action id returns false so the default
        // editor handling still applies.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            val edNamePdf = binding.edNamePdf
            edNamePdf.hideKeyboard()
            onRename.invoke(edNamePdf.text.toString())
            dialog.dismiss()
            true
        } else {
            false
        }
    }
}
