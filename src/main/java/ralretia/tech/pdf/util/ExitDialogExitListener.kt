/*
 * Click listener that dismisses the dialog and clears DialogUtil.isShowDialogExit before calling
 * onExit.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import android.view.View

class ExitDialogExitListener(
    private val iapDialog: Dialog,
    private val onExit: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        iapDialog.dismiss()
        DialogUtil.isShowDialogExit = false
        onExit()
    }
}
