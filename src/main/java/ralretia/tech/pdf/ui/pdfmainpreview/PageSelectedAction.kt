/*
 * Moves the PdfView to a chosen page: it updates the fragment's page display with that page and
 * the total count, then calls setCurrentPage with false.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import com.ralretia.pdfediter.pdf.PdfView
import ralretia.tech.pdf.R

internal class PageSelectedAction(private val searchPage: SearchPageAction) : (Int) -> Unit {
    override fun invoke(page: Int) {
        searchPage.fragment.setUiPage(
            page,
            searchPage.fragment.view!!.findViewById<PdfView>(R.id.pdfView).pageCount
        )
        searchPage.fragment.view!!.findViewById<PdfView>(R.id.pdfView).setCurrentPage(page, false)
    }
}
