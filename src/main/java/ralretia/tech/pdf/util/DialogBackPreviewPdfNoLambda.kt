/*
 * Callable that dismisses the dialog it holds first and only then runs the onNo callback.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import android.content.Context

private class DialogBackPreviewPdfNoLambda(
    private val context: Context,
    private val dialog: Dialog,
    private val onYes: () -> Unit,
    private val onNo: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        onNo()
    }
}
