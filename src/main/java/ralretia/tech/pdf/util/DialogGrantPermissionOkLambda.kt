/*
 * Callable that only runs onOk and does not dismiss the dialog itself.
 */
package ralretia.tech.pdf.util

import android.app.Dialog

private class DialogGrantPermissionOkLambda(
    private val onOk: () -> Unit,
    private val onCancel: () -> Unit,
    private val dialog: Dialog,
) : () -> Unit {
    override fun invoke() {
        onOk()
    }
}
