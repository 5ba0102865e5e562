/*
 * Runs text search on the PDF screen, keeping its state in file-level variables that every
 * function here shares. initFeatureSearch and initEventToolbar wire the search field and toolbar
 * buttons. Submitting a query calls findWord, which hides the keyboard, starts the spinner and
 * calls actionSearch. actionSearch cancels any earlier search and starts two IO coroutines under
 * one Job: one scans for the first page with hits and jumps there, the other gathers every hit
 * into listSearchWord and then shows the counter. Back and next step through that list, wrapping
 * at both ends, and actionCancelSearch stops the Job and restores the normal toolbar.
 */
package ralretia.tech.pdf.ui.pdf

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.RectF
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.artifex.mupdfdemo.ReaderView
import com.artifex.mupdfdemo.SearchTaskResult

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ralretia.tech.pdf.R
import ralretia.tech.pdf.models.SearchWordModel
import ralretia.tech.pdf.ui.SeekbarView
import ralretia.tech.pdf.util.gone
import ralretia.tech.pdf.util.show
import ralretia.tech.pdf.util.rotateImage
import ralretia.tech.pdf.util.showKeyboard
import ralretia.tech.pdf.util.setPreventDoubleClickScaleView
import ralretia.tech.pdf.util.setPreventDoubleClickScaleView200
import java.util.Collections

/**
 * Page index of the hit being shown. The first-hit scan sets it, and the back and next buttons
 * update it.
 */
private var currentPageSearch = 0
/**
 * Zero-based index into listSearchWord; the counter shows it plus one.
 */
private var currentWordSearch = 0
/**
 * Hits on the first page that has matches. The IO coroutine writes it and the main thread reads
 * it.
 */
var searchHits: ArrayList<RectF>? = null
/**
 * Holds the most recent query passed to actionSearch.
 */
private var text1: String = ""
/**
 * Every hit in the document, tagged with its page, in page order. It is synchronized because
 * findAllResult appends on an IO thread while the main-thread back and next handlers read its size
 * and elements.
 */
private var listSearchWord: MutableList<SearchWordModel> = Collections.synchronizedList(ArrayList<SearchWordModel>())
/**
 * Parent of both search coroutines. Cancelling it stops both page loops at their next ensureActive
 * check. It starts as a live Job, so cancelling before the first search has no effect.
 */
private var jobSearch: CompletableJob = Job()
private fun show(view: View) = view.show()
private fun gone(view: View) = view.gone()
/**
 * Leaves search mode. It stops any running scan, clears the highlight both in ReaderView's static
 * fields and through setCurrentSearchRect, brings back the edit toolbars and hides the counter and
 * navigation. It needs core to be non-null.
 */
fun actionCancelSearch(pdfFragment: PdfFragment){
    jobSearch.cancel()
    pdfFragment.isModeSearch = false
    ReaderView.currentSearchRect = null
    ReaderView.currentSearchPage = -1
    pdfFragment.requireView().findViewById<RelativeLayout>(R.id.view_edit_manual)?.let { show(it) }
    pdfFragment.requireView().findViewById<ConstraintLayout>(R.id.view_edit_normal)?.let { show(it) }
    pdfFragment.requireView().findViewById<ConstraintLayout>(R.id.view_search_text)?.let { gone(it) }
    // The seek bar comes back only for documents of 10 or more pages; a 9-page file keeps it
    // hidden.
    if (pdfFragment.core!!.countPages() >= 10) {
        pdfFragment.requireView().findViewById<SeekbarView?>(R.id.seekBarPreview)?.let {
            show(it)
        }
    }
    pdfFragment.requireView().findViewById<TextView?>(R.id.tvNumberResult)?.let { gone(it) }
    pdfFragment.requireView().findViewById<LinearLayout?>(R.id.view_back_next_search)?.let {
        gone(
            it
        )
    }

    // Drawn results are cleared first. Emptying the query without submitting still fires
    // onQueryTextChange, which, for an empty query, hides the spinner and cancels the Job again.
    SearchTaskResult.set(null)
    pdfFragment.mDocView!!.resetupChildren()
    pdfFragment.requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).setQuery("", false)
    pdfFragment.mDocView?.setCurrentSearchRect(null, -1)
}
/**
 * Starts a search for text. The analytics category depends on whether the free-edit view is
 * showing. State is reset before the core check, so the old highlight is cleared even when no
 * document is loaded. The two child coroutines run concurrently and each calls searchPageNew2
 * itself, so pages up to the first hit are searched twice.
 */
fun actionSearch(pdfFragment: PdfFragment,text: String) {
    if (pdfFragment.requireView().findViewById<RelativeLayout>(R.id.view_auto_edit)
            .isShown
    ) {
        pdfFragment.logEvent(
            "PDF_EditFreemode",
            "Search text_Clicked",
            "${text.length}"
        )
    } else {
        pdfFragment.logEvent(
            "PDF_Edit1",
            "Search text_Clicked",
            "${text.length}"
        )
    }
    pdfFragment.requireView().findViewById<TextView>(R.id.tvNumberResult).text = ""
    pdfFragment.requireView().findViewById<LinearLayout?>(R.id.view_back_next_search)?.backgroundTintList = null

    text1 = text
    ReaderView.currentSearchRect=null
    ReaderView.currentSearchPage=-1
    currentPageSearch = 0
    currentWordSearch = 0
    if (pdfFragment.core==null)return

    // The old Job is cancelled, then replaced. Coroutines launched under an already cancelled Job
    // would be cancelled at once.
    jobSearch.cancel()
    jobSearch = Job()

    CoroutineScope(Dispatchers.IO + jobSearch).launch {
        // Linear scan from page 0 that stops at the first page with hits. For example, with 20
        // pages and hits on pages 4 and 9, it stops at 4 and sets currentPageSearch to 4. If no
        // page matches, searchHits keeps the last page's empty result and currentPageSearch stays
        // 0.
        launch {
            var numberPage = 0
            val countPages = pdfFragment.core!!.countPages()
            while (numberPage < countPages) {
                // Throws CancellationException between pages, so a superseded scan ends before
                // touching the views.
                ensureActive()
                if (pdfFragment.core != null) {
                    searchHits = pdfFragment.core!!.searchPageNew2(numberPage, text)
                    if (!searchHits.isNullOrEmpty()) {
                        currentPageSearch = numberPage
                        break
                    }
                }
                numberPage++
            }
            // View updates must run on the main thread.
            withContext(Dispatchers.Main){
                if (!searchHits.isNullOrEmpty()) {
                    pdfFragment.requireView().findViewById<LinearLayout>(R.id.view_back_next_search).backgroundTintList = null
                    pdfFragment.requireView().findViewById<LinearLayout?>(R.id.view_back_next_search)?.let {
                        show(
                            it
                        )
                    }
                    changePagePDF(pdfFragment,currentPageSearch)
                    // The highlight is set 200 ms after the page change, as in the back and next
                    // handlers. delay suspends the coroutine without blocking the main thread.
                    delay(200)
                    // searchHits is read again after the delay because it is file-level state.
                    if (!searchHits.isNullOrEmpty()) {
                        val rect = searchHits!![0]
                        pdfFragment.mDocView?.setCurrentSearchRect(rect, currentPageSearch)
                    }

                } else{
                    // No hits: the navigation is tinted grey, the counter reads 0/0, and the
                    // not-found message shows for 3 seconds.
                    pdfFragment.requireView().findViewById<LinearLayout?>(R.id.view_back_next_search)?.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#D0D0D0"))
                    pdfFragment.requireView().findViewById<LinearLayout?>(R.id.view_back_next_search)?.let {
                        show(
                            it
                        )
                    }
                    pdfFragment.requireView().findViewById<TextView?>(R.id.tvNumberResult)?.text = "0/0"

                    pdfFragment.requireView().findViewById<TextView?>(R.id.txt_text_no_found)?.let {
                        show(
                            it
                        )
                    }
                    SearchTaskResult.set(null)
                    pdfFragment.mDocView?.resetupChildren()
                    delay(3000)
                    // The nullable view property is used after the wait, so nothing throws if the
                    // fragment's view is gone by then, unlike requireView.
                    pdfFragment.view?.findViewById<TextView?>(R.id.txt_text_no_found)?.let {
                        gone(
                            it
                        )
                    }
                }
            }


        }
        // Collects every hit in parallel with the first-hit scan. Its finish is what stops the
        // spinner and restores the Cancel button.
        launch {
            findAllResult(pdfFragment,text)
            withContext(Dispatchers.Main){
                pdfFragment.requireView().findViewById<ImageView?>(R.id.img_progress_search)?.clearAnimation()
                pdfFragment.requireView().findViewById<ImageView?>(R.id.img_progress_search)?.let { gone(it) }
                pdfFragment.requireView().findViewById<TextView?>(R.id.tvCancelSearch)?.let { show(it) }
                pdfFragment.requireView().findViewById<TextView?>(R.id.tvNumberResult)?.let { show(it) }
                // Shows 0/0 or 1/N, matching the reset of currentWordSearch to 0. With 3 hits it
                // reads 1/3.
                if (listSearchWord.size==0){
                    pdfFragment.requireView().findViewById<TextView?>(R.id.tvNumberResult)?.text = "0/0"
                }else{
                    pdfFragment.requireView().findViewById<TextView?>(R.id.tvNumberResult)?.text = "1/${listSearchWord.size}"
                }

            }
        }
    }
}
/**
 * Tints the search view's magnifier drawable with the given color.
 */
fun PdfFragment.changeIconSearchColor(color: Int){

    requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).findViewById<ImageView>(R.id.search_mag_icon).let { magImage ->
        magImage.drawable.setTint(color)
    }
}
fun changePagePDF(pdfFragment: PdfFragment,page: Int){
    pdfFragment.mDocView?.setDisplayedViewIndex(page)
}
/**
 * Both setups use requireView, so call this only after the fragment's view exists.
 */
fun eventOfToolbarEdit(pdfFragment: PdfFragment){
    pdfFragment.initFeatureSearch()
    pdfFragment.initEventToolbar()
}

/**
 * Clears listSearchWord, then appends one SearchWordModel per hit for each page in turn. For
 * example, two hits on page 0 and one on page 2 give [(0,a),(0,b),(2,c)]. The loop also ends if
 * core becomes null.
 */
suspend fun findAllResult(pdfFragment: PdfFragment,text: String){
    // The back and next handlers read this same list, so it is emptied as soon as a new search
    // starts.
    listSearchWord.clear()
    var numberPage = 0
    while (numberPage >= 0 && pdfFragment.core!=null && numberPage < pdfFragment.core!!.countPages()) {
        // A plain suspend function has no scope receiver, so cancellation is checked through
        // currentCoroutineContext.
        currentCoroutineContext().ensureActive()
        if (pdfFragment.core != null){
            val list = pdfFragment.core!!.searchPageNew2(numberPage, text)
            if (!list.isNullOrEmpty()) {
                for (element in list) {
                    val searchWordModel = SearchWordModel(numberPage, element)
                    listSearchWord.add(searchWordModel)
                }
            }
            numberPage++
        }
    }
}
/**
 * Entry point for a submitted query. It swaps the Find label for a rotating progress icon, then
 * starts actionSearch. The spinner is stopped by actionSearch's second coroutine or by clearing
 * the query.
 */
fun findWord(pdfFragment: PdfFragment,text: String){
    pdfFragment.logEvent("PDF_Edit1", "Search text_Clicked","${text.length}")
    pdfFragment.hideKeyboard()
    pdfFragment.requireView().findViewById<ImageView?>(R.id.img_progress_search)?.let { show(it) }
    pdfFragment.requireView().findViewById<TextView?>(R.id.tvFindSearch)?.let { gone(it) }

    val img = pdfFragment.requireView().findViewById<ImageView>(R.id.img_progress_search)
    img.rotateImage()
    actionSearch(pdfFragment,text)
}
/**
 * Uses the search view's window token. It does nothing when the fragment has no activity.
 */
fun PdfFragment.hideKeyboard() {
    val inputManager: InputMethodManager? =
        this.activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputManager?.hideSoftInputFromWindow(this.requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).windowToken, 0)
}
fun PdfFragment.initEventToolbar() {
    // An empty click listener makes the top bar clickable, so taps on it are consumed there.
    requireView().findViewById<ConstraintLayout>(R.id.view_parent_top_edit).setOnClickListener {

    }
    // Enters search mode: hides the seek bar and edit toolbars, shows the search bar, focuses the
    // field and opens the keyboard.
    requireView().findViewById<ImageView>(R.id.img_search_edit).let { imgEdit ->
        imgEdit.setPreventDoubleClickScaleView {
            isModeSearch = true
            requireView().findViewById<SeekbarView?>(R.id.seekBarPreview)?.let {
                gone(
                    it
                )
            }
            requireView().findViewById<ConstraintLayout?>(R.id.view_edit_normal)?.let {
                gone(
                    it
                )
            }
            requireView().findViewById<ConstraintLayout?>(R.id.view_search_text)?.let {
                show(
                    it
                )
            }
            requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).requestFocus()
            requireView().findViewById<RelativeLayout?>(R.id.view_edit_manual)?.let {
                gone(
                    it
                )
            }
            view?.showKeyboard()
        }
    }
    // Resubmits the current query with submit set to true. That triggers onQueryTextSubmit, which
    // runs findWord after 200 ms.
    requireView().findViewById<TextView?>(R.id.tvFindSearch)?.let { imgEdit ->
        imgEdit.setPreventDoubleClickScaleView {
            requireView().findViewById<androidx.appcompat.widget.SearchView?>(R.id.searchView)
                ?.let {
                    it.setQuery(requireView().findViewById<androidx.appcompat.widget.SearchView?>(R.id.searchView)?.query, true)
                }
        }
    }
    requireView().findViewById<TextView?>(R.id.tvCancelSearch)?.let { imgEdit ->
        imgEdit.setPreventDoubleClickScaleView {
            actionCancelSearch(this)
        }
    }
    // Steps to the previous hit and wraps from the first to the last. With 5 hits at index 0, the
    // index becomes 4 and the counter reads 5/5.
    requireView().findViewById<ImageView?>(R.id.img_back_search)?.let { imgEdit ->
        imgEdit.setPreventDoubleClickScaleView200 {
            if (listSearchWord==null||listSearchWord.size==0)return@setPreventDoubleClickScaleView200

            currentWordSearch--
            if (currentWordSearch < 0) currentWordSearch = listSearchWord.size - 1
            // As for the next hit: a page scrolled to by hand counts as the current one.
            currentPageSearch = mDocView!!.getDisplayedViewIndex()
            requireView().findViewById<TextView>(R.id.tvNumberResult).text = "${currentWordSearch+1}/${listSearchWord.size}"
            val page = listSearchWord[currentWordSearch].page
            val rect = listSearchWord[currentWordSearch].rect
            // A hit on another page needs a page change and a highlight 200 ms later; a hit on the
            // shown page is highlighted at once.
            if (page!=currentPageSearch) {
                currentPageSearch = page
                changePagePDF(this,currentPageSearch)
                // The no-argument Handler posts to the current thread's looper, here the main
                // thread.
                Handler().postDelayed({
                    mDocView?.setCurrentSearchRect(rect, page)
                }, 200)
            }else{
                mDocView?.setCurrentSearchRect(rect, page)
            }
        }
    }
    // Steps to the next hit and wraps from the last to the first. With 5 hits at index 4, the
    // index becomes 0 and the counter reads 1/5.
    requireView().findViewById<ImageView?>(R.id.img_next_search)?.let { imgEdit ->
        imgEdit.setPreventDoubleClickScaleView200 {
            if (listSearchWord==null||listSearchWord.size==0)return@setPreventDoubleClickScaleView200
            currentWordSearch++
            if (currentWordSearch == listSearchWord.size) currentWordSearch = 0
            currentPageSearch = mDocView!!.getDisplayedViewIndex()
            requireView().findViewById<TextView>(R.id.tvNumberResult).text = "${currentWordSearch+1}/${listSearchWord.size}"
            val page = listSearchWord[currentWordSearch].page
            val rect = listSearchWord[currentWordSearch].rect
            if (page!=currentPageSearch) {
                currentPageSearch = page
                changePagePDF(this, currentPageSearch)
                Handler().postDelayed({
                    mDocView?.setCurrentSearchRect(rect, page)
                }, 200)
            }else{
                mDocView?.setCurrentSearchRect(rect, page)
            }


        }
    }
}
/**
 * Styles the search text field, hides the ad container when the field gains focus, and routes
 * query submit and text changes.
 */
fun PdfFragment.initFeatureSearch() {
    val searchEditText = requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).findViewById<EditText>(R.id.search_src_text)

    // If the font fails to load, the field keeps its default typeface.
    try {
        val mTypeface = ResourcesCompat.getFont(
            context!!,
            R.font.latoregular
        )
        searchEditText.typeface = mTypeface
    } catch (e: Exception) {
    }
    searchEditText.setTextColor(Color.parseColor("#3D3D3D"))
    searchEditText.setHintTextColor(Color.parseColor("#B0ACB2"))
    searchEditText.textSize = 14F
    Handler().postDelayed({
        searchEditText?.clearFocus()
    },100)
    searchEditText.onFocusChangeListener =
        View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<FrameLayout?>(R.id.viewGroupAds)?.let { gone(it) }
            }
        }
    requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
        // The search starts 200 ms after submit. Returning false leaves the SearchView's own
        // submit handling in place.
        override fun onQueryTextSubmit(query: String?): Boolean {
            query?.let { query1 ->
                Handler().postDelayed({
                    findWord(this@initFeatureSearch,query1)
                },200)
            }

            return false
        }

        // Any edit hides the back and next controls, since the stored results belong to the
        // previous query. A non-blank query shows Find; a blank one shows Cancel. The counter is
        // hidden in both cases.
        override fun onQueryTextChange(newText: String): Boolean {
            requireView().findViewById<LinearLayout?>(R.id.view_back_next_search)?.let { gone(it) }


            if (!newText.isBlank()){
                changeIconSearchColor(Color.BLACK)
                requireView().findViewById<TextView?>(R.id.tvCancelSearch)?.let { gone(it) }
                requireView().findViewById<TextView?>(R.id.tvFindSearch)?.let { show(it) }
                requireView().findViewById<TextView?>(R.id.tvNumberResult)?.let { gone(it) }
            }else{
                changeIconSearchColor(Color.parseColor("#B0ACB2"))
                requireView().findViewById<TextView?>(R.id.tvCancelSearch)?.let { show(it) }
                requireView().findViewById<TextView?>(R.id.tvFindSearch)?.let { gone(it) }
                requireView().findViewById<TextView?>(R.id.tvNumberResult)?.let { gone(it) }
            }
            // Only a truly empty query stops the spinner and cancels the Job. A query of spaces is
            // blank but not empty, so the icon turns grey while a running search continues.
            if (requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).query.toString() == "") {

                requireView().findViewById<TextView?>(R.id.txt_text_no_found)?.let { gone(it) }
                requireView().findViewById<ImageView>(R.id.img_progress_search).clearAnimation()
                requireView().findViewById<ImageView>(R.id.img_progress_search).let { gone(it) }
                // Both scans stop at their next page. listSearchWord keeps the hits collected so
                // far.
                jobSearch.cancel()
                mDocView?.setCurrentSearchRect(null, -1)
            }
            return false
        }

    })
}
