/*
 * Gates opening a PDF behind a password prompt when core reports that one is needed. Without a
 * password the PDF opens at once. With one, a dialog that cannot be cancelled enables Open only
 * for non-blank input and opens the PDF once the password is accepted. Close dismisses the dialog
 * and pops the fragment.
 */
package ralretia.tech.pdf.ui.pdf

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import ralretia.tech.pdf.R
import ralretia.tech.pdf.util.setPreventDoubleClickScaleView

fun PdfFragment.actionWithPassword() {
    // core!! throws if core is null, so it must be set first.
    if (core!!.isNeedPassword()) {
        showDialogPassword()
    } else {
        actionOpenPdf()
    }
}

fun PdfFragment.showDialogPassword() {
    // Shared by the text watcher and the Open handler. It holds the latest non-blank input and is
    // reset when the input turns blank.
    var textPass = ""
    val mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_passwordl, null)
    val mBuilder = AlertDialog.Builder(context)
    mBuilder.setView(mDialogView)
    val dialog = mBuilder.create()
    // With both flags off, only Close or a correct password leaves the dialog.
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(false)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // AlertDialog installs its content on show(), so the findViewById lookups below need this call
    // to come first.
    if (!dialog.isShowing)
        dialog.show()
    dialog.findViewById<Button>(R.id.btnClose).setPreventDoubleClickScaleView {
        dialog.dismiss()
        popFragment()
    }

    dialog.findViewById<TextView>(R.id.tvName).text = mFileName
    dialog.findViewById<EditText>(R.id.edPass)
        .addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only text counts as blank, so "   " disables Open at half opacity.
                // Until the first edit, Open keeps its state from the layout.
                if (s.isNullOrBlank()) {
                    textPass = ""
                    dialog.findViewById<Button>(R.id.btnOpen).alpha = 0.5f
                    dialog.findViewById<Button>(R.id.btnOpen).isEnabled = false
                } else {
                    // The text is kept exactly as typed, spaces included.
                    textPass = s.toString()
                    dialog.findViewById<Button>(R.id.btnOpen).alpha = 1.0f
                    dialog.findViewById<Button>(R.id.btnOpen).isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    dialog.findViewById<Button>(R.id.btnOpen).setPreventDoubleClickScaleView {
        if (!textPass.isNullOrBlank()) {
            // On a wrong password the dialog stays open with a red status message, so the user can
            // retry.
            if (core!!.authenticatePassword(textPass)) {
                dialog.dismiss()
                actionOpenPdf()
            } else {
                dialog.findViewById<TextView>(R.id.tvStatus).setText(R.string.pass_incorrect)
                dialog.findViewById<TextView>(R.id.tvStatus)
                    .setTextColor(Color.parseColor("#EB4747"))
            }
        }
    }
}
