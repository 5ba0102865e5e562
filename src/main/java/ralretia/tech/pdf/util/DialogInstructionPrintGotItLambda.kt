/*
 * Callable that passes the checkbox state and the last page number to onGotIt, then dismisses the
 * dialog.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import kotlin.jvm.internal.Ref
import ralretia.tech.pdf.databinding.DialogPrintInstructionBinding

private class DialogInstructionPrintGotItLambda(
    private val binding: DialogPrintInstructionBinding,
    private val onClickDontShowAgain: () -> Unit,
    private val onGotIt: (checked: Boolean, lastPhotoNumber: Int) -> Unit,
    private val lastPhotoNumber: Ref.IntRef,
    private val dialog: Dialog,
    private val listText: List<Int>,
    private val listRes: List<Int>
) : () -> Unit {
    override fun invoke() {
        // Both values are read when the callable runs, so it sees the Ref's latest element rather
        // than its value at construction.
        onGotIt(binding.checkBox.isChecked, lastPhotoNumber.element)
        dialog.dismiss()
    }
}
