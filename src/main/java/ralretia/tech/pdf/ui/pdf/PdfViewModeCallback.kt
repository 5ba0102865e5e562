/*
 * Shows or hides the fragment's edit views when the document view asks. It slides the edit panel
 * and the top edit bar in or out over 300 ms and logs which panel was shown. Any exception, such
 * as requireView failing when the fragment has no view, is caught and dropped.
 */
package ralretia.tech.pdf.ui.pdf

import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.artifex.mupdfdemo.ViewModeCallback
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import ralretia.tech.pdf.R
import ralretia.tech.pdf.ui.SeekbarView
import ralretia.tech.pdf.util.gone
import ralretia.tech.pdf.util.show

internal class PdfViewModeCallback(private val fragment: PdfFragment) : ViewModeCallback {
    override fun showEditView(edit: Boolean) {
        // modeEdit is set to true on every call, whether edit is true or false.
        fragment.modeEdit = true
        try {
            if (edit) {
                fragment.requireView().findViewById<RelativeLayout>(R.id.view_mode_edit)
                    ?.show()
                // Preview drawing on the seekbar is turned off while the edit view is shown.
                fragment.requireView().findViewById<SeekbarView>(R.id.seekBarPreview)
                    ?.setDrawPreview2(false)
                // Both branches play the same slide-in on the auto-edit panel; only the logged
                // events differ.
                if (fragment.requireView().findViewById<RelativeLayout>(R.id.view_auto_edit)?.isShown == true) {
                    YoYo.with(Techniques.SlideInUp).duration(300)
                        .playOn(fragment.requireView().findViewById<RelativeLayout>(R.id.view_auto_edit))
                    fragment.logEvent("PDF_EditFreemode_Show")
                } else {
                    fragment.logEvent("PDF_Edit1_Show")
                    fragment.logEvent("PDF_Edit1_Edit_Clicked")
                    YoYo.with(Techniques.SlideInUp).duration(300)
                        .playOn(fragment.requireView().findViewById<RelativeLayout>(R.id.view_auto_edit))
                }
                YoYo.with(Techniques.SlideInDown).duration(300)
                    .playOn(fragment.requireView().findViewById<ConstraintLayout>(R.id.view_parent_top_edit))
            } else {
                // The slide-out runs only when the panel is currently shown.
                if (fragment.requireView().findViewById<RelativeLayout>(R.id.view_auto_edit)?.isShown == true) {
                    YoYo.with(Techniques.SlideOutDown).duration(300)
                        .playOn(fragment.requireView().findViewById<RelativeLayout>(R.id.view_auto_edit))
                }
                // view_mode_edit is hidden only after the top bar's slide-out ends, so the
                // animation stays visible while it runs.
                YoYo.with(Techniques.SlideOutUp).duration(300)
                    .onEnd { fragment.requireView().findViewById<RelativeLayout>(R.id.view_mode_edit)?.gone() }
                    .playOn(fragment.requireView().findViewById<ConstraintLayout>(R.id.view_parent_top_edit))
            }
        } catch (e: Exception) {
        }
    }
}
