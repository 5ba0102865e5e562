/*
 * Shares the current file through the fragment, but only when a document is present.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import ralretia.tech.pdf.models.ProPdfDocument

internal class ShareAction(
    private val document: ProPdfDocument?,
    private val moreOptions: MoreOptionsAction,
) : () -> Unit {
    override fun invoke() {
        if (document != null) {
            moreOptions.fragment.shareFile()
        }
    }
}
