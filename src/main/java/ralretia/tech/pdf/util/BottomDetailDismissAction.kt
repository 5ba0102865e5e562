/*
 * Dismisses the given bottom sheet dialog each time this function object is invoked.
 */
package ralretia.tech.pdf.util

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomDetailDismissAction(private val dialog: BottomSheetDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
