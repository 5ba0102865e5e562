/*
 * Sets a document's favourite flag and passes the change to the fragment's home view model, which
 * adds or removes the document.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import ralretia.tech.pdf.models.ProPdfDocument

internal class FavoriteAction(
    private val document: ProPdfDocument?,
    private val moreOptions: MoreOptionsAction,
) : (Boolean) -> Unit {
    override fun invoke(favoriteStatus: Boolean) {
        if (document != null) {
            // The flag is set first, so the document already carries the new value when the view
            // model receives it.
            document.isFavorite = favoriteStatus
            if (favoriteStatus) {
                moreOptions.fragment.homeViewModel.addFavourite(document)
            } else {
                moreOptions.fragment.homeViewModel.removeFavourite(document)
            }
        }
    }
}
