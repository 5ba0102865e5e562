/*
 * Dismisses the sheet and reports the opposite of the favorite state it was created with: built
 * with true, it passes false.
 */
package ralretia.tech.pdf.util

import com.google.android.material.bottomsheet.BottomSheetDialog

class MoreOptionFavoriteAction(
    private val dialog: BottomSheetDialog,
    private val onFavorite: (isFavorite: Boolean) -> Unit,
    private val isFavorite: Boolean
) : Function0<Unit> {

    override fun invoke() {
        dialog.dismiss()
        onFavorite.invoke(!isFavorite)
    }
}
