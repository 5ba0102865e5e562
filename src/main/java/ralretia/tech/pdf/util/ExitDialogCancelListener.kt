package ralretia.tech.pdf.util

import android.app.Dialog
import android.view.View

class ExitDialogCancelListener(
    private val iapDialog: Dialog,
    private val onCancel: () -> Unit
) : View.OnClickListener {
    /**
     * Resets isShowDialogExit before onCancel so the exit dialog can be shown again.
     */
    override fun onClick(view: View?) {
        iapDialog.dismiss()
        DialogUtil.isShowDialogExit = false
        onCancel()
    }
}
