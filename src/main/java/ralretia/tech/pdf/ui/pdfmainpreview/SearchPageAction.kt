/*
 * Handles the search-page tap: it logs an event, then lets the user pick a page either through the
 * viewer's page bar or through a go-to-page bottom sheet.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import com.ralretia.pdfediter.pdf.PdfView
import ralretia.tech.pdf.R
import ralretia.tech.pdf.util.DialogUtil

internal class SearchPageAction(val fragment: PdfMainPreviewFragment) : () -> Unit {
    override fun invoke() {
        fragment.logEvent("Readfile_SearchPage_Tap")
        // Documents of nine pages or fewer use the page bar; for example, 9 pages shows the bar
        // and 10 opens the sheet.
        if (fragment.view!!.findViewById<PdfView>(R.id.pdfView).pageCount <= 9) {
            fragment.view!!.findViewById<PdfView>(R.id.pdfView).showPageBar(true)
        } else {
            // The sheet starts from the current page and total, and without a context nothing is
            // shown.
            fragment.context?.let {
                DialogUtil.showBottomGoPage(
                    it,
                    fragment.lifecycle,
                    fragment.view!!.findViewById<PdfView>(R.id.pdfView).currentPage,
                    fragment.view!!.findViewById<PdfView>(R.id.pdfView).pageCount,
                    PageSelectedAction(this),
                )
            }
        }
    }
}
