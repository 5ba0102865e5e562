/*
 * Countdown timer that shows the starting-in string with the whole seconds left on each tick, and
 * on finishing dismisses the dialog and then calls onCountDone.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import ralretia.tech.pdf.R
import ralretia.tech.pdf.databinding.DialogInterRewardPrintBinding

class DialogRewardPrintCountDownTimer(
    private val context: Context,
    private val binding: DialogInterRewardPrintBinding,
    private val dialog: Dialog,
    private val onCountDone: () -> Unit,
    millisInFuture: Long,
    countDownInterval: Long
) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2500 ms left shows 2 and anything under 1000 ms shows 0.
        binding.txvCount.text = "${context.getString(R.string.starting_in)} ${millisUntilFinished / 1000}..."
    }

    override fun onFinish() {
        dialog.dismiss()
        onCountDone()
    }
}
