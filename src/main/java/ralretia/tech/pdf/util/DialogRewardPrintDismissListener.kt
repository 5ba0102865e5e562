/*
 * Dismiss listener that cancels the countdown when its dialog closes and ignores any exception
 * thrown by cancel.
 */
package ralretia.tech.pdf.util

import android.content.DialogInterface

private class DialogRewardPrintDismissListener(private val countDownTimer: DialogRewardPrintCountDownTimer) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        try {
            countDownTimer.cancel()
        } catch (_: Exception) {

        }
    }
}
