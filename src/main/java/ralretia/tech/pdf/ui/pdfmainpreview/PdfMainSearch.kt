/*
 * Runs text search inside the PDF preview fragment through extension functions on it.
 * initFeatureSearch restyles the SearchView's inner text field and installs a listener. Typing
 * switches the bar between the START_SEARCH and INPUT_SEARCH layouts. Submitting a query shows
 * PROGRESS_SEARCH at once and, 200 ms later, calls findWord, which hands the query to the PdfView.
 * uiPdfSearch maps each status to a fixed set of visible and hidden search-bar views. Every view
 * is looked up again from requireView() on each access, so these functions need the fragment's
 * view to exist.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import android.graphics.Color
import android.os.Handler
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import com.ralretia.pdfediter.pdf.PdfView
import ralretia.tech.pdf.R
import ralretia.tech.pdf.ui.pdfmainpreview.PdfMainPreviewFragment.Companion.INPUT_SEARCH
import ralretia.tech.pdf.ui.pdfmainpreview.PdfMainPreviewFragment.Companion.OUTPUT_SEARCH
import ralretia.tech.pdf.ui.pdfmainpreview.PdfMainPreviewFragment.Companion.PROGRESS_SEARCH
import ralretia.tech.pdf.ui.pdfmainpreview.PdfMainPreviewFragment.Companion.START_SEARCH
import ralretia.tech.pdf.util.gone
import ralretia.tech.pdf.util.hideKeyboard
import ralretia.tech.pdf.util.rotateImage
import ralretia.tech.pdf.util.visible

/**
 * Each getter runs findViewById on every read, and requireView() throws once the fragment has no
 * view; uiPdfSearch catches that inside its try blocks.
 */
private val PdfMainPreviewFragment.pdfView get() = requireView().findViewById<PdfView>(R.id.pdfView)
private val PdfMainPreviewFragment.tvCancelSearch get() = requireView().findViewById<TextView>(R.id.tvCancelSearch)
private val PdfMainPreviewFragment.imgProgressSearch get() = requireView().findViewById<ImageView>(R.id.imgProgressSearch)
private val PdfMainPreviewFragment.tvFindSearch get() = requireView().findViewById<TextView>(R.id.tvFindSearch)
private val PdfMainPreviewFragment.tvNumberResult get() = requireView().findViewById<TextView>(R.id.tvNumberResult)
private val PdfMainPreviewFragment.viewBackNextSearch get() = requireView().findViewById<LinearLayout>(R.id.viewBackNextSearch)
private val PdfMainPreviewFragment.searchViewPdf get() = requireView().findViewById<SearchView>(R.id.searchViewPdf)

fun PdfMainPreviewFragment.findWord(text: String) {
    // Each submitted query increments the counter and logs only the query's length, not its text,
    // before the PdfView search starts.
    numberSearch++
    logEvent("Readfile_SearchText_Param", "Searchtext_Number",text.length.toString())
    pdfView.search(text)
}
/**
 * Each known status shows some search-bar views and hides the others; any other value changes
 * nothing. Exceptions, such as those thrown when the view is gone, are swallowed, so the bar may
 * stay in its previous state.
 */
fun PdfMainPreviewFragment.uiPdfSearch(status: Int) {
    when (status) {
        START_SEARCH -> {
            try {
                tvCancelSearch.visible()
                imgProgressSearch.gone()
                tvFindSearch.gone()
                tvNumberResult.gone()
                viewBackNextSearch.gone()
                // Stops any rotation left on the spinner from PROGRESS_SEARCH.
                imgProgressSearch.clearAnimation()
            } catch (exception: Exception) {
            }

        }
        INPUT_SEARCH -> {
            try {
                tvCancelSearch.gone()
                imgProgressSearch.gone()
                tvFindSearch.visible()
                tvNumberResult.gone()
                viewBackNextSearch.gone()
                imgProgressSearch.clearAnimation()

            } catch (exception: Exception) {
            }

        }
        // While a search runs, only the spinner is visible, and it is set rotating.
        PROGRESS_SEARCH -> {
            try {
                tvCancelSearch.gone()
                imgProgressSearch.visible()
                tvFindSearch.gone()
                tvNumberResult.gone()
                viewBackNextSearch.gone()
                imgProgressSearch.rotateImage()
                imgProgressSearch.hideKeyboard()
            } catch (exception: Exception) {
            }
        }
        // The results state shows cancel, the result count and back/next navigation, and stops the
        // spinner's animation.
        OUTPUT_SEARCH -> {
            try {
                tvCancelSearch.visible()
                imgProgressSearch.gone()
                tvFindSearch.gone()
                tvNumberResult.visible()
                viewBackNextSearch.visible()
                imgProgressSearch.clearAnimation()
                tvCancelSearch.hideKeyboard()
            } catch (exception: Exception) {
            }
        }
    }
}
fun PdfMainPreviewFragment.initFeatureSearch() {
    // search_src_text is the id of the EditText inside AppCompat's SearchView; the field is
    // reached by that id so it can be restyled.
    val searchEditText = searchViewPdf.findViewById<EditText>(R.id.search_src_text)

    try {
        // context!! throws if the fragment is detached; that failure, or a missing font, is
        // swallowed and the default typeface stays.
        searchEditText.typeface = ResourcesCompat.getFont(context!!, R.font.latoregular)
    } catch (e: Exception) {
    }
    searchEditText.setTextColor(Color.parseColor("#3D3D3D"))
    searchEditText.setHintTextColor(Color.parseColor("#B0ACB2"))
    searchEditText.textSize = 14f
    // Focus is cleared after 100 ms rather than at once.
    Handler().postDelayed(Runnable {
        searchEditText?.clearFocus()
    }, 100)
    searchViewPdf.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // A null query does nothing. For a real query, the progress layout is set immediately
            // and the search runs 200 ms later.
            query?.let { text ->
                Handler().postDelayed(Runnable {
                    findWord(text)
                }, 200)
                uiPdfSearch(PROGRESS_SEARCH)
            }
            // Returning false leaves SearchView's default submit handling in place.
            return false
        }

        override fun onQueryTextChange(newText: String):
                Boolean {
            // An empty field shows the START_SEARCH layout with the cancel text; any other text
            // shows the find label instead.
            if (newText == "") uiPdfSearch(START_SEARCH) else uiPdfSearch(INPUT_SEARCH)
            return false
        }
    })
}
