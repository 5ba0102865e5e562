/*
 * Callable that dismisses the dialog first and then runs onCancel.
 */
package ralretia.tech.pdf.util

import android.app.Dialog

private class DialogRewardPrintLambda(
    private val dialog: Dialog,
    private val onCancel: () -> Unit
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        onCancel()
    }
}
