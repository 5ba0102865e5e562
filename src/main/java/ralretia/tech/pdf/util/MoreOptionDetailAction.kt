/*
 * Dismisses the bottom sheet, then runs onDetail, so the sheet is already dismissed when the
 * callback starts.
 */
package ralretia.tech.pdf.util

import com.google.android.material.bottomsheet.BottomSheetDialog

class MoreOptionDetailAction(
    private val dialog: BottomSheetDialog,
    private val onDetail: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        dialog.dismiss()
        onDetail.invoke()
    }
}
