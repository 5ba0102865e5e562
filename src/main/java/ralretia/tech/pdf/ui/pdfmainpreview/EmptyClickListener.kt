package ralretia.tech.pdf.ui.pdfmainpreview

import android.view.View

/**
 * Click listener that consumes clicks and does nothing.
 */
internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // Do nothing
    }
}
