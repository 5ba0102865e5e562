/*
 * Callable that runs the onCancel callback first and dismisses the dialog it holds only after
 * that.
 */
package ralretia.tech.pdf.util

import android.app.Dialog

internal class DialogGrantPermissionCancelLambda(
    private val onOk: () -> Unit,
    private val onCancel: () -> Unit,
    private val dialog: Dialog,
) : () -> Unit {
    override fun invoke() {
        onCancel()
        dialog.dismiss()
    }
}
