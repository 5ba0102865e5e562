/*
 * Shows the fragment's more-options bottom sheet. Its initial toggle states come from the
 * page-by-page, vertical-scroll and keep-light preferences and from the document's favourite flag.
 * Each option gets its own callback that receives this action, so the callback can reach the
 * fragment later.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import ralretia.tech.pdf.util.DialogUtil
import ralretia.tech.pdf.util.PrefUtil

internal class MoreOptionsAction(val fragment: PdfMainPreviewFragment) : () -> Unit {
    override fun invoke() {
        val proPdfDocument = fragment.proPdfDocument
        // With no context nothing is shown, and a null document is shown as not favourite.
        fragment.context?.let {
            DialogUtil.showBottomMoreOption(
                it,
                fragment.lifecycle,
                PrefUtil.getIsPageByPage(it),
                PrefUtil.getIsVerticalScroll(it),
                PrefUtil.getKeepLight(it),
                proPdfDocument?.isFavorite ?: false,
                DetailAction(it, proPdfDocument, this),
                ShareAction(proPdfDocument, this),
                FavoriteAction(proPdfDocument, this),
                PageByPageAction(it, proPdfDocument, this),
                VerticalScrollAction(it, proPdfDocument, this),
                KeepLightAction(it, proPdfDocument, this),
            )
        }
    }
}
