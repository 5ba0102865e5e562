/*
 * Click listener that forwards every click to onClickDontShowAgain and does not itself dismiss the
 * dialog or touch the checkbox.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

internal class DialogInstructionPrintDontShowListener(
    private val onClickDontShowAgain: () -> Unit,
    private val onGotIt: (checked: Boolean, lastPhotoNumber: Int) -> Unit,
    private val lastPhotoNumber: Ref.IntRef,
    private val dialog: Dialog,
    private val listText: List<Int>,
    private val listRes: List<Int>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        onClickDontShowAgain()
    }
}
