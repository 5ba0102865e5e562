package ralretia.tech.pdf.util

import android.app.Dialog

/**
 * Clears DialogUtil.isHotNewShow after onGotIt, so onGotIt still sees the flag as set.
 */
class DialogHotNewGotItLambda(private val onGotIt: () -> Unit, private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        onGotIt()
        DialogUtil.isHotNewShow = false
        dialog.dismiss()
    }
}
