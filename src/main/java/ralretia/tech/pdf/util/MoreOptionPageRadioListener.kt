/*
 * Maps the checked radio button to a Boolean for onPage: rbPageByPae gives true, rbContinuousPage
 * gives false, and each closes the sheet first. Any other id, including -1 when the group is
 * cleared, does nothing.
 */
package ralretia.tech.pdf.util

import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import ralretia.tech.pdf.R

class MoreOptionPageRadioListener(
    private val dialog: BottomSheetDialog,
    private val onPage: (typePage: Boolean) -> Unit
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbPageByPae -> {
                dialog.dismiss()
                onPage.invoke(true)
            }
            R.id.rbContinuousPage -> {
                dialog.dismiss()
                onPage.invoke(false)
            }
        }
    }
}
