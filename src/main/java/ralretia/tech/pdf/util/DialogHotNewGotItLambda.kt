package ralretia.tech.pdf.util

import android.app.Dialog

/**
 * Clears DialogUtil.hotNewShow after onGotIt, so onGotIt still sees the flag as set.
 */
private class DialogHotNewGotItLambda(private val onGotIt: () -> Unit, private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        onGotIt()
        DialogUtil.hotNewShow = false
        dialog.dismiss()
    }
}
