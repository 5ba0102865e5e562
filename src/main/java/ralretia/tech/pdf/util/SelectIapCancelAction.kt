package ralretia.tech.pdf.util

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Calls onCancel before dismissing the bottom sheet, so the callback runs while the sheet is still
 * showing.
 */
class SelectIapCancelAction constructor(
    private val onCancel: () -> Unit,
    private val dialog: BottomSheetDialog
) : Function0<Unit> {

    override fun invoke() {
        onCancel.invoke()
        dialog.dismiss()
    }
}
