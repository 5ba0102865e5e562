/*
 * Serves as a no-argument click handler that dismisses the dialog before running onYes.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import android.content.Context

class BackPreviewPdfConfirmAction(
    private val context: Context,
    private val dialog: Dialog,
    private val onYes: () -> Unit,
    private val onNo: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        dialog.dismiss()
        onYes.invoke()
    }
}
