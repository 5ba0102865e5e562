/*
 * A no-argument handler that only dismisses the bottom sheet it was built with.
 */
package ralretia.tech.pdf.util

import com.google.android.material.bottomsheet.BottomSheetDialog

class MoreOptionDismissAction(
    private val dialog: BottomSheetDialog
) : Function0<Unit> {

    override fun invoke() {
        dialog.dismiss()
    }
}
