/*
 * Dismisses the bottom sheet first and then runs onShare, so the sheet is already closing when
 * sharing begins.
 */
package ralretia.tech.pdf.util

import com.google.android.material.bottomsheet.BottomSheetDialog

class MoreOptionShareAction(
    private val dialog: BottomSheetDialog,
    private val onShare: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        dialog.dismiss()
        onShare.invoke()
    }
}
