/*
 * Handles the go-to-page button of the PDF fragment. It reads the number typed in the page field
 * and jumps the document view to that page when the number lies between 1 and the core's page
 * count. Otherwise it marks the field in red for one second and then resets it. Every view lookup
 * goes through requireView, so a click must arrive while the fragment still has its view.
 */
package ralretia.tech.pdf.ui.pdf

import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ralretia.tech.pdf.R
import ralretia.tech.pdf.util.show

internal class GotoPageClickListener(private val fragment: PdfFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Text that is not an integer reads as 0 and takes the error path; the empty string is
        // handled separately.
        if (fragment.requireView().findViewById<EditText>(R.id.edNamePdf).text.toString() != "") {
            // The typed number is 1-based, so for a 10-page document 1 to 10 pass and 0 or 11
            // fail. The core must be non-null here, or the !! throws.
            if ((fragment.requireView().findViewById<EditText>(R.id.edNamePdf).text.toString()
                    .toIntOrNull() ?: 0) <= fragment.core!!.countPages() && (fragment.requireView().findViewById<EditText>(
                    R.id.edNamePdf
                ).text.toString().toIntOrNull() ?: 0) >= 1
            ) {
                // The logged event name depends on whether the auto-edit panel is currently
                // visible.
                if (fragment.requireView().findViewById<RelativeLayout>(R.id.view_auto_edit).isShown) {
                    fragment.logEvent(
                        "PDF_EditFreemode", "Search_Page",
                        "Number_search"
                    )
                } else {
                    fragment.logEvent("PDF_Edit1", "Search_Page", "Number_search")
                }
                if (fragment.mDocView != null) {
                    // Displayed view indexes are 0-based, so typing 5 shows index 4. toInt cannot
                    // fail here because the range check above already parsed the same text.
                    fragment.mDocView!!.setDisplayedViewIndex(
                        fragment.requireView().findViewById<EditText?>(R.id.edNamePdf).text.toString()
                            .toInt() - 1
                    )
                }
                fragment.hideLayoutGoPage()
            } else {
                // Red background, error text and red text colours; the delayed block below undoes
                // each of these and also clears the field.
                fragment.requireView().findViewById<ConstraintLayout>(R.id.ll)
                    ?.setBackgroundResource(R.drawable.custom_background_edittext_error)
                fragment.requireView().findViewById<TextView>(R.id.tvErrorPage).show(true)
                fragment.requireView().findViewById<TextView>(R.id.tvFind)
                    .setTextColor(Color.parseColor("#EB4747"))
                fragment.requireView().findViewById<EditText>(R.id.edNamePdf)
                    .setTextColor(Color.parseColor("#EB4747"))
                // The delayed block does nothing if the view is gone before the second passes.
                Handler().postDelayed({
                    if (fragment.view == null) return@postDelayed
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.ll)
                        ?.setBackgroundResource(R.drawable.custom_background_edittext_rename)
                    fragment.requireView().findViewById<TextView>(R.id.tvFind)
                        .setTextColor(Color.parseColor("#179CD7"))
                    fragment.requireView().findViewById<EditText>(R.id.edNamePdf)
                        .setTextColor(Color.parseColor("#000000"))
                    fragment.requireView().findViewById<EditText>(R.id.edNamePdf).setText("")
                    fragment.requireView().findViewById<TextView>(R.id.tvErrorPage).show(false)
                }, 1000)
            }
        } else {
            // Empty input only shows the error text, without the red styling, and hides it again
            // after one second.
            fragment.requireView().findViewById<TextView>(R.id.tvErrorPage).show(true)
            Handler().postDelayed({
                if (fragment.view == null) return@postDelayed
                fragment.requireView().findViewById<EditText>(R.id.edNamePdf).setText("")
                fragment.requireView().findViewById<TextView>(R.id.tvErrorPage).show(false)
            }, 1000)
        }

    }

}
