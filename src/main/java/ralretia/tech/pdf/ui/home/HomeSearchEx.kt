/*
 * Extension functions on HomeFragment that run the home screen's file search. A SearchView feeds
 * an in-memory, case-insensitive name filter over the documents the view model holds, and the
 * matches are shown in a RecyclerView. A MotionLayout transition switches between the home layout
 * and the search layout. Typed text is stored in currentQuery, then refreshSearchResult waits 500
 * ms and calls onSearchViewTextChange, which cancels the previous jobSearch, filters on the IO
 * dispatcher and posts the results to searchAdapter on Main. Picking a result or closing the
 * layout calls clearSearchView, which resets the query, focus and keyboard.
 */
package ralretia.tech.pdf.ui.home

import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralretia.ads.AdsController
import com.ralretia.ads.PreloadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralretia.tech.pdf.R
import ralretia.tech.pdf.adapters.ListPdfAdapter
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.DialogUtil
import ralretia.tech.pdf.util.hideKeyboard
import ralretia.tech.pdf.util.setPreventDoubleClick
import ralretia.tech.pdf.util.show

/**
 * The Glide load runs only while the view is non-null. initListenerSearch runs before initRvSearch
 * assigns searchAdapter, which works because the cancel handler reads the adapter only when it is
 * clicked.
 */
fun HomeFragment.initSearch() {
    view?.let {
        Glide.with(it)
            .load(R.drawable.ic_no_file_found)
            .into(requireView().findViewById<ImageView>(R.id.ivSearchNoFile))
    }

    initListenerSearch()
    initRvSearch()
    initFeatureSearch()
}

fun HomeFragment.changeIconSearchColor(icColor: Int) {
    requireView().findViewById<SearchView>(R.id.searchView)
        .findViewById<ImageView>(R.id.search_mag_icon).drawable.setTint(icColor)
}

fun HomeFragment.initFeatureSearch() {
    val searchEditText = requireView().findViewById<SearchView>(R.id.searchView)
        .findViewById<EditText>(R.id.search_src_text)
    // context!! throws if the fragment is not attached, so this must run while the fragment is
    // attached.
    searchEditText.typeface = ResourcesCompat.getFont(context!!, R.font.latoregular)
    searchEditText.setTextColor(Color.parseColor("#3D3D3D"))
    searchEditText.setHintTextColor(Color.parseColor("#B0ACB2"))

    requireView().findViewById<SearchView>(R.id.searchView)
        .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // A null submitted query is ignored. Both callbacks return false, so SearchView keeps
            // its default handling.
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let {
                    currentQuery = it
                    refreshSearchResult()
                }
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                currentQuery = newText
                refreshSearchResult()
                return false
            }
        })

    searchEditText.textSize = 14f
    // The no-argument Handler posts to the calling thread's looper. Clearing focus 100 ms later
    // keeps the field from starting focused, because gaining focus would open the search layout
    // through the listener in initListenerSearch.
    Handler().postDelayed({
        searchEditText.clearFocus()
    }, 100)
}

fun HomeFragment.onSearchViewTextChange(newText: String) {
    currentQuery = newText
    // The search layout opens only while it is closed (cancel button gone) and the text has
    // non-space content. For example, typing "a" from the home layout opens it.
    if(requireView().findViewById<TextView>(R.id.tvCancelSearch).visibility == View.GONE && newText.trim().isNotBlank()){
        showLayoutSearch(true)
    }
    // The previous search is cancelled so it cannot post results for older text after a newer
    // search. A new Job is needed because a cancelled Job cannot parent new coroutines.
    if (jobSearch.isActive) {
        jobSearch.cancel()
    }
    jobSearch = Job()
    if (newText.trim().isNotEmpty()) {
        changeIconSearchColor(Color.BLACK)
    } else {
        changeIconSearchColor(Color.parseColor("#B0ACB2"))
    }

    CoroutineScope(Dispatchers.IO + jobSearch).launch {
        // If the document list or its data is null, nothing runs and any earlier results stay on
        // screen.
        this@onSearchViewTextChange.homeViewModel.listAllDocuments.value?.data?.let {
            // A query of only spaces counts as empty here, so it hides the no-file panel and
            // clears the results instead of filtering.
            if (newText.trim().isEmpty()) {
                withContext(Dispatchers.Main) {
                    requireView().findViewById<LinearLayout>(R.id.llNoFileFound)
                        ?.let { layoutNoFileFound -> layoutNoFileFound.show(false) }
                    searchAdapter.submitList(ArrayList())
                }
            } else {
            logEvent("HomeSearch_Text_Param", "text_Number",  newText.length.toString())
                // The match is a case-insensitive substring of the trimmed text. For example, "
                // inv" matches "Invoice.pdf".
                val listFilter = it.filter { item ->
                    item.name.contains(newText.trim(), true)
                }
                withContext(Dispatchers.Main) {
                    if (listFilter.isEmpty()) {
                        logEvent("HomeSearch_Result_Param", "Result_Check","Fail")
                        requireView().findViewById<LinearLayout>(R.id.llNoFileFound)
                            ?.let { layoutNoFileFound -> layoutNoFileFound.show(true) }
                        searchAdapter.submitList(ArrayList())
                    } else {
                        logEvent("HomeSearch_Result_Param", "Result_Check","Success")

                        requireView().findViewById<LinearLayout>(R.id.llNoFileFound)
                            ?.let { layoutNoFileFound -> layoutNoFileFound.show(false) }
                        Log.d("eehhzz", "onSearchViewTextChange: ${listFilter.size}")
                        // A new list instance is passed on each search rather than the filtered
                        // list itself.
                        searchAdapter.submitList(ArrayList(listFilter))
                    }
                }
            }
        }
    }
}

fun HomeFragment.refreshSearchResult() {
    Log.d("eehhzz", "refreshSearchResult: ")
    // An empty query is re-run too, so erasing the text clears the results and the icon.
    // The search is only refreshed while the search layout is open, which the visible cancel
    // button indicates.
    if(requireView().findViewById<TextView>(R.id.tvCancelSearch).visibility == View.VISIBLE){
        // Each call posts its own callback and none are removed, so quick typing queues several.
        // Each one reads currentQuery when it runs, so all of them search the latest text.
        // Exceptions are swallowed, for example requireView throwing if the view is destroyed
        // during the delay.
        Handler().postDelayed({
            try {
                onSearchViewTextChange(currentQuery)
            }catch (e: Exception){

            }
        }, 500)
    }
}

private fun HomeFragment.clearSearchView() {
    jobSearch.cancel()
    view?.hideKeyboard()
    // Setting the text to an empty string also fires onQueryTextChange with an empty string.
    // currentQuery is still reset explicitly below.
    requireView().findViewById<SearchView>(R.id.searchView).setQuery("", false)
    requireView().findViewById<SearchView>(R.id.searchView).isIconified = true
    requireView().findViewById<SearchView>(R.id.searchView).clearFocus()
    currentQuery = ""
}

fun HomeFragment.initRvSearch() {
    val rvSearch = requireView().findViewById<RecyclerView>(R.id.rvSearch)
    searchAdapter = ListPdfAdapter(
        viewAs = 0,
        isRecently = false,
        listener = object : ListPdfAdapter.ListPdfCallback {
            override fun onItemSelected(position: Int, item: ProPdfDocument) {
                // The search state is reset before the file is recorded as recent and the app
                // navigates away.
                clearSearchView()
                homeViewModel.addRecently(item)
                // Five seconds after opening a file, the read-PDF interstitial is preloaded again
                // unless one is already loaded.
                Handler().postDelayed({
                    if (!Constants.isLoadedInterReadPdf){
                        AdsController.getInstance().preload("PDFfile-Back-OpenFile-InApp", object : PreloadCallback {
                            override fun onLoadFail() {
                                super.onLoadFail()
                            }

                            override fun onLoadDone() {
                                Constants.isLoadedInterReadPdf = true
                            }
                        })
                    }
                }, 5000)
                rvSearch.context?.let {
                    // Both lambdas given to DialogUtil.loadingAdsNew end in
                    // changeToPdfFragment(item), so the file opens whichever path runs. The first
                    // also goes through showInterReadPdf, whose two callbacks both navigate.
                    DialogUtil.loadingAdsNew(it,
                        Common.haveInternet(this@initRvSearch), lifecycle,
                        Constants.timeDelayShowAds,{
                            showInterReadPdf({
                                changeToPdfFragment(item)
                            }, { changeToPdfFragment(item) })
                        },{
                            // loadInterReadPdf runs only when the counter is even, for example 0
                            // or 2 but not 1.
                            if (Constants.checkShowInterReadPdf % 2 == 0){
                                loadInterReadPdf()
                            }
                            changeToPdfFragment(item)
                        })

                }
            }
        })
    rvSearch.layoutManager = LinearLayoutManager(rvSearch.context)
    rvSearch.adapter = searchAdapter
}

fun HomeFragment.initListenerSearch() {
    requireView().findViewById<TextView>(R.id.tvCancelSearch).apply {
        // The 300 ms guard ignores repeat taps. Closing also hides the no-file panel and empties
        // the results.
        setPreventDoubleClick(duration = 300L) {
            showLayoutSearch(false)
            requireView().findViewById<LinearLayout>(R.id.llNoFileFound)
                ?.let { layoutNoFileFound -> layoutNoFileFound.show(false) }
            searchAdapter.submitList(ArrayList())
        }
    }
    // Only gaining focus opens the search layout. Losing focus leaves it as it is.
    requireView().findViewById<SearchView>(R.id.searchView).setOnQueryTextFocusChangeListener(object : View.OnFocusChangeListener{
        override  fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus){
                showLayoutSearch(true)
            }
        }
    });
}

/**
 * Showing logs events and transitions to the end state. Hiding transitions to the start state and
 * then clears the query, focus and keyboard through clearSearchView.
 */
fun HomeFragment.showLayoutSearch(isShow: Boolean) {
    if (isShow) {
           logEvent("HomeSearch_Show")
        requireView().findViewById<MotionLayout>(R.id.root).transitionToEnd()
        logEventScreen("Homesearch_View")

    } else {
        requireView().findViewById<MotionLayout>(R.id.root).transitionToStart()
        logEventScreen("Homescreen")
    }
    if (!isShow) {
        clearSearchView()
    }

}
