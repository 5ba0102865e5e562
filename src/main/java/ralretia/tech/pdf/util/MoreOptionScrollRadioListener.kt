/*
 * Translates a check in the radio group into onScroll's Boolean: rbFeedback1 yields true and
 * rbFeedback2 false, each after dismissing the sheet. Other ids, such as -1 after the group is
 * cleared, are ignored and leave the sheet open.
 */
package ralretia.tech.pdf.util

import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R

class MoreOptionScrollRadioListener(
    private val dialog: BottomSheetDialog,
    private val onScroll: (typeScroll: Boolean) -> Unit
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbFeedback1 -> {
                dialog.dismiss()
                onScroll.invoke(true)
            }
            R.id.rbFeedback2 -> {
                dialog.dismiss()
                onScroll.invoke(false)
            }
        }
    }
}
