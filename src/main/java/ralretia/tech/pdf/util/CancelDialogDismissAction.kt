/*
 * A no-argument handler whose only effect is dismissing the given dialog.
 */
package ralretia.tech.pdf.util

import android.app.Dialog

class CancelDialogDismissAction constructor(
    private val dialog: Dialog
) : Function0<Unit> {

    override fun invoke() {
        dialog.dismiss()
    }
}
