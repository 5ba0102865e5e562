/*
 * Opens the bottom detail sheet for a document, bound to the lifecycle of the fragment that the
 * more-options action holds.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import android.content.Context
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.util.DialogUtil

internal class DetailAction(
    private val context: Context,
    private val document: ProPdfDocument?,
    private val moreOptions: MoreOptionsAction,
) : () -> Unit {
    override fun invoke() {
        // A null document makes the call do nothing, so no sheet is shown.
        if (document != null) {
            DialogUtil.showBottomDetail(
                context,
                moreOptions.fragment.lifecycle,
                document,
            )
        }
    }
}
