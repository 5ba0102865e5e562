/*
 * Runs onCancel first and only then dismisses the dialog, the opposite order to the confirm
 * action.
 */
package ralretia.tech.pdf.util

import android.app.Dialog

class CancelDialogAction constructor(
    private val onCancel: () -> Unit,
    private val dialog: Dialog
) : Function0<Unit> {

    override fun invoke() {
        onCancel.invoke()
        dialog.dismiss()
    }
}
