/*
 * Shows one list of PDF documents, chosen by the integer type in the arguments: 0 is all files, 1
 * is recently opened and 2 is favourites. The fragment observes the matching LiveData of the
 * activity-scoped HomeViewModel. Each Success result replaces listPDF, sorts it by the stored sort
 * preference and submits it to a ListPdfAdapter; only the all-files tab also loads thumbnails in
 * the background. Tapping an item, or picking a file through FilePicker with request code 1001,
 * passes through DialogUtil.loadingAdsNew before the document is sent as a Parcelable to the
 * preview screen. Two chained promotional dialogs end in a store page.
 */
package ralretia.tech.pdf.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.ess.filepicker.FilePicker
import com.ess.filepicker.model.EssFile
import com.ralretia.libgocross.base.setPreventDoubleClick
import com.ralretia.pdfediter.pdf.MuPDFCore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import ralretia.tech.pdf.MainActivity
import ralretia.tech.pdf.R
import ralretia.tech.pdf.adapters.ListPdfAdapter
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.ui.BaseFragment2
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.ui.pdfmainpreview.PdfMainPreviewFragment.Companion.PARAM_PATH_PDF
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.DataState
import ralretia.tech.pdf.util.DialogUtil
import ralretia.tech.pdf.util.PrefUtil
import ralretia.tech.pdf.util.TestHorizontalScrollView
import ralretia.tech.pdf.util.convertDpToPx
import ralretia.tech.pdf.util.gone
import ralretia.tech.pdf.util.rotateImage
import ralretia.tech.pdf.util.setPreventDoubleClickScaleView
import ralretia.tech.pdf.util.show
import ralretia.tech.pdf.viewmodels.HomeViewModel

/**
 * The fragment is its own ListPdfCallback, so the adapter built in initPdfRecyclerView sends taps
 * back to onItemSelected.
 */
class DocumentFragment : BaseFragment2(R.layout.fragment_document), ListPdfAdapter.ListPdfCallback {

    /**
     * Assigned only in initPdfRecyclerView. Every sort method dereferences it, so any sort that
     * runs before the first initPdfRecyclerView call would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ListPdfAdapter
    /**
     * Replaced by each Success result. The cast keeps the delivered list object itself, so the
     * in-place sorts below reorder that same object.
     */
    var listPDF: ArrayList<ProPdfDocument> = arrayListOf()
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * 0 is all files, 1 is recent and 2 is favourites. -1 means the argument was absent;
     * onViewCreated then subscribes to no list.
     */
    var type: Int = -1
    /**
     * Set by a swipe refresh so Loading states skip the centre spinner while the swipe spinner
     * shows. Cleared on the next Success.
     */
    var isRefreshingWithSw: Boolean = false
    /**
     * Set in onItemSelected and read by the all-files observer, which skips its empty-list
     * tracking once and then resets the flag.
     */
    var isAfterClickItem: Boolean = false
    var canTouchRv = false
    /**
     * Becomes true once the first-launch rescan starts and is never reset, so the all-files tab
     * shows no centre spinner for the rest of this instance.
     */
    var first = false
    var core: MuPDFCore? = null

    /**
     * Stores the type under "DOCUMENT_TYPE", the key that onCreate reads back.
     */
    fun newInstance(type: Int): DocumentFragment {
        val fragment = DocumentFragment()
        fragment.arguments = bundleOf(
            "DOCUMENT_TYPE" to type
        )
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both missing arguments and a missing key give -1.
        type = arguments?.getInt("DOCUMENT_TYPE", -1) ?: -1
    }

    override fun onPause() {
        super.onPause()
        // Stops the swipe spinner when the fragment leaves the foreground; the safe calls cover a
        // view that is already gone.
        view?.findViewById<SwipeRefreshLayout>(R.id.sw)?.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(view).load(R.drawable.ic_nothing_here).into(view.findViewById<ImageView>(R.id.ivNothing))
        // The permission prompt is hidden here when read access is already granted; otherwise it
        // stays until havePermission emits true in initEvent.
        if (checkPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            view.findViewById<RelativeLayout>(R.id.llNoPermession).gone()
        }
        // Ignore item taps during the first second after the view is created
        canTouchRv = false
        // The flag is reset every time the view is recreated, so the one-second delay applies
        // after each return to this screen.
        Handler().postDelayed({
            canTouchRv = true
        }, 1000)
        initEvent()
        // This must run before the subscriptions below, because their Success handlers sort
        // through the adapter that this call creates.
        initPdfRecyclerView(PrefUtil.getViewAs(requireContext()))
        // A swipe asks the view model to rescan from the external storage root. The flag keeps the
        // centre spinner hidden during that load.
        view.findViewById<SwipeRefreshLayout>(R.id.sw)?.setOnRefreshListener {
            isRefreshingWithSw = true
            homeViewModel.getFile(Environment.getExternalStorageDirectory().absoluteFile)
        }
        // Exactly one list LiveData is observed per type; any other value leaves the list empty
        // and unobserved.
        when (type) {
            0 -> {
                logEvent("Home_All_Home_ViewDocument_Show")
                subscribeAllDocuments()
            }

            1 -> {
                logEvent("Home_Recent_Show")
                subscribeRecentlyDocuments()
            }

            2 -> {
                logEvent("Home_Favorite_Show")
                subscribeFavouriteDocuments()
            }
        }
        subscribeObserver()
        // Posts the plain string "getPremium" on the default EventBus; whatever subscribes to that
        // string handles the purchase flow.
        view.findViewById<ConstraintLayout>(R.id.clGetPremiun).setPreventDoubleClick(300L) {
            logEvent("IAP_Home_listfile_Tap")
            EventBus.getDefault().post("getPremium")
        }

        // When ads are removed, the premium banner stays hidden for the life of this view.
        if (Constants.removeAds) {
            view.findViewById<ConstraintLayout>(R.id.clGetPremiun).visibility = View.GONE
        }
    }

    /**
     * Called from onViewCreated, so the view exists; the safe calls only guard a missing id in the
     * layout.
     */
    private fun initEvent() {
        homeViewModel.havePermission.observe(viewLifecycleOwner) {
            if (it == true) {
                view?.findViewById<RelativeLayout>(R.id.llNoPermession)?.gone()
            }
        }

        view?.findViewById<TextView>(R.id.btn_acces_file)?.setPreventDoubleClickScaleView(300L) {
            logEvent("Home_OpenFolder_Clicked")
            GrantPermissionDialogAction(this).invoke()
        }

        view?.findViewById<ImageView>(R.id.img_folder_open)?.setPreventDoubleClickScaleView(300L) {
            try {
                logEvent("Home_OpenFolder_Bigbtn_Tap")
                // Single selection limited to "pdf". The result comes back through
                // onActivityResult under request code 1001. Any exception while starting the
                // picker is discarded, and the click then does nothing.
                FilePicker.from(this).chooseForBrowser().isSingle().setFileTypes("pdf")
                    .requestCode(1001).start()
                val bundle = Bundle()
                bundle.putString("Home_OpenFolder_Clicked", "Big button")
                MainActivity.logEvent("Home_OpenFolder_Clicked", bundle)
            } catch (_: Exception) {
            }
        }

        view?.findViewById<TextView>(R.id.tvOpenTutorial)?.setPreventDoubleClickScaleView(300L) {
            findNavController().navigate(R.id.action_homeFragment_to_howOpenFragment)
        }
        view?.findViewById<TextView>(R.id.tvOpenTutorial2)?.setPreventDoubleClickScaleView(300L) {
            findNavController().navigate(R.id.action_homeFragment_to_howOpenFragment)
        }
    }

    private fun subscribeObserver() {
        // Only a true value acts. The sort key is read fresh from PrefUtil rather than from the
        // emitted value.
        homeViewModel.updateSortBy.observe(viewLifecycleOwner) {
            Log.d("AppDebug111", "subscribeObserver: ${it}")
            if (it) {
                context?.let {
                    Log.d("dsk2", "subscribeObserver:1 ")
                    this.updateSortBy(PrefUtil.getSortBy(it))
                }


            }
        }
        // Same pattern as the sort observer: a true emission rebuilds the list layout from the
        // stored view-as preference.
        homeViewModel.updateViewAs.observe(viewLifecycleOwner) {
            if (it) {
                context?.let { this.updateViewAs(PrefUtil.getViewAs(it)) }
            }
        }
    }

    private fun updateViewAs(viewAs: Int) {
        initPdfRecyclerView(viewAs)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateSortBy(sortBy: Int) {
        Log.d("dsk1", "sortBy: " + sortBy)
        // 0 is name, 1 is size and 2 is date. Any other value logs nothing and leaves the
        // adapter's list unchanged.
        when (sortBy) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("Home_Sort_By_Param", "SortBy_Name")
                MainActivity.logEvent("Name", bundle)

                sortByName()
            }

            1 -> {
                val bundle = Bundle()
                bundle.putString("Home_Sort_By_Param", "SortBy_Size")
                MainActivity.logEvent("Size", bundle)
                sortBySize()
            }

            2 -> {
                val bundle = Bundle()
                bundle.putString("Home_Sort_By_Param", "SortBy_Date")
                MainActivity.logEvent("Date", bundle)
                sortByDate()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun sortByDate() {
        try {
            // The Recent tab (type 1) sorts by the time a file was last opened, the other tabs by
            // the file's date, newest first. The finally block still submits the list if the
            // comparator throws.
            listPDF.sortWith(if (type == 1) ProPdfDocumentDateComparator else SortByDateComparator)
        } catch (e: Exception) {

        } finally {
            adapter.submitList(listPDF)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun sortBySize() {
        // Unlike sortByDate, there is no try here, so an exception from the comparator reaches the
        // caller and nothing is submitted.
        listPDF.sortWith(SortBySizeComparator)
        adapter.submitList(listPDF)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun sortByName() {
        listPDF.sortWith(SortByNameComparator)
        adapter.submitList(listPDF)
    }

    private fun getPdfThumbnail() {

        // The shallow copy lets the IO coroutine iterate a list that does not change when listPDF
        // is later replaced or re-sorted on the main thread; the document objects are still
        // shared.
        val listCopy = ArrayList(listPDF)
        // The scope is created on the spot and is not bound to the fragment's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            loadPdfThumbnails(listCopy)
        }

    }

    private fun subscribeAllDocuments() {
        Log.d("AppDebug111", "subscribeAllDocuments: ")
        homeViewModel.listAllDocuments.observe(viewLifecycleOwner) { result ->
            when (result) {
                is DataState.Loading -> {
                    Log.d("AppDebug111", "Loading: ")
                    // The spinner shows only for a load that is neither a swipe refresh nor the
                    // first-launch rescan.
                    if (!isRefreshingWithSw && !first) {
                        view?.findViewById<ImageView>(R.id.ivProgress)?.show()
                        view?.findViewById<ImageView>(R.id.ivProgress)?.rotateImage()
                    }

                }

                is DataState.Success -> {
                    Log.d("AppDebug111", "Success: ")
                    view?.findViewById<SwipeRefreshLayout>(R.id.sw)?.isRefreshing = false
                    isRefreshingWithSw = false

                    view?.findViewById<ImageView>(R.id.ivProgress)?.clearAnimation()
                    view?.findViewById<ImageView>(R.id.ivProgress)?.gone()
                    if (checkPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        view?.findViewById<RelativeLayout>(R.id.llNoPermession)?.gone()
                    }

                    // A Success with null data leaves the previous list and all empty-state views
                    // as they were.
                    result.data?.let {
                        listPDF = it as ArrayList<ProPdfDocument>
                        // Thumbnails are requested before sorting; they work from a copy, so the
                        // order of the two steps does not affect each other.
                        getPdfThumbnail()
                        Log.d("dsk2", "subscribeObserver:2 ")
                        this.updateSortBy(PrefUtil.getSortBy(requireContext()))
                        // Requiring permission keeps the "no file" view hidden when files were
                        // never readable, so the permission prompt shows instead.
                        view?.findViewById<RelativeLayout>(R.id.llNoFileFound2)
                            ?.show(listPDF.isEmpty() && checkPermission(
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ))
                        // The first result after an item was tapped skips the check and clears
                        // the flag, so later results log it again.
                        if (!isAfterClickItem) {

                            // Reads back the visibility that was set just above, so it mirrors
                            // "list empty and permission granted".
                            if (view?.findViewById<RelativeLayout>(R.id.llNoFileFound2)?.isVisible == true) {

                                logEvent("Home_Openfile_Param", "Openfile_Check", "Fail")
                                Log.d("CHECKTRACKING", "Openfile Check Fail")
                                val bundle = Bundle()
                                bundle.putString("Home_Canfindfile ", "Show")
                                MainActivity.logEvent("Home_Canfindfile ", bundle)
                            } else {
                                logEvent("Home_Openfile_Param", "Openfile_Check", "Success")
                                Log.d("CHECKTRACKING", "Openfile Check Success")
                            }

                        } else {
                            isAfterClickItem = false
                        }
                    }
                    // PrefUtil.isFirst is cleared before the rescan starts, so the Success of that
                    // rescan does not start another one. The first flag keeps its Loading state
                    // silent.
                    if (PrefUtil.isFirst(requireContext())) {
                        PrefUtil.setFirst(requireContext())
                        first = true
                        homeViewModel.getFile(Environment.getExternalStorageDirectory().absoluteFile)
                    }

                }

                else -> {

                }
            }
        }
    }

    private fun subscribeRecentlyDocuments() {
        // The Recent tab uses its own empty text and the LinearLayout llNoFileFound. It loads no
        // thumbnails, and its spinner check ignores the first flag.
        view?.findViewById<TextView>(R.id.tvNoResult)?.text = getString(R.string.no_recently)
        // Same Loading and Success handling as the all-files observer, minus the thumbnail and
        // tracking steps.
        homeViewModel.listRecentlyDocuments.observe(viewLifecycleOwner) { result ->
            when (result) {
                is DataState.Loading -> {
                    if (!isRefreshingWithSw) {
                        view?.findViewById<ImageView>(R.id.ivProgress)?.show()
                        view?.findViewById<ImageView>(R.id.ivProgress)?.rotateImage()
                    }
                }

                is DataState.Success -> {
                    view?.findViewById<SwipeRefreshLayout>(R.id.sw)?.isRefreshing = false
                    isRefreshingWithSw = false

                    view?.findViewById<ImageView>(R.id.ivProgress)?.clearAnimation()
                    view?.findViewById<ImageView>(R.id.ivProgress)?.gone()
                    if (checkPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        view?.findViewById<RelativeLayout>(R.id.llNoPermession)?.gone()
                    }

                    result.data?.let {
                        listPDF = it as ArrayList<ProPdfDocument>
                        view?.findViewById<LinearLayout>(R.id.llNoFileFound)?.show(
                            listPDF.isEmpty() && checkPermission(
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        )
                        Log.d("dsk2", "subscribeObserver:3 ")
                        this.updateSortBy(PrefUtil.getSortBy(requireContext()))
                    }
                }

                else -> {

                }
            }
        }
    }

    private fun subscribeFavouriteDocuments() {
        // Mirrors subscribeRecentlyDocuments, with the favourites empty text and LiveData.
        view?.findViewById<TextView>(R.id.tvNoResult)?.text = getString(R.string.no_favourite)

        homeViewModel.listFavouriteDocuments.observe(viewLifecycleOwner) { result ->
            when (result) {
                is DataState.Loading -> {
                    if (!isRefreshingWithSw) {
                        view?.findViewById<ImageView>(R.id.ivProgress)?.show()
                        view?.findViewById<ImageView>(R.id.ivProgress)?.rotateImage()
                    }
                }

                is DataState.Success -> {
                    view?.findViewById<SwipeRefreshLayout>(R.id.sw)?.isRefreshing = false
                    isRefreshingWithSw = false

                    view?.findViewById<ImageView>(R.id.ivProgress)?.clearAnimation()
                    view?.findViewById<ImageView>(R.id.ivProgress)?.gone()
                    if (checkPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        view?.findViewById<RelativeLayout>(R.id.llNoPermession)?.gone()
                    }

                    result.data?.let {
                        listPDF = it as ArrayList<ProPdfDocument>
                        view?.findViewById<LinearLayout>(R.id.llNoFileFound)?.show(
                            listPDF.isEmpty() && checkPermission(
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        )
                        Log.d("dsk2", "subscribeObserver:4 ")
                        this.updateSortBy(PrefUtil.getSortBy(requireContext()))

                    }
                }

                else -> {

                }
            }
        }
    }


    /**
     * viewAs 0 is a single-column list. 1 is a two-column grid with an extra 24dp left padding.
     * Any other value gives three columns. Each layout has a 10dp top padding.
     */
    private fun initPdfRecyclerView(viewAs: Int) {
        when (viewAs) {
            0 -> {
                view?.findViewById<RecyclerView>(R.id.rv_pdf)
                    ?.setPadding(0, resources.convertDpToPx(10f).toInt(), 0, 0)
                view?.findViewById<RecyclerView>(R.id.rv_pdf)
                    ?.layoutManager = LinearLayoutManager(context)
            }

            1 -> {
                view?.findViewById<RecyclerView>(R.id.rv_pdf)?.setPadding(
                    resources.convertDpToPx(24f).toInt(), resources.convertDpToPx(10f).toInt(), 0, 0
                )
                view?.findViewById<RecyclerView>(R.id.rv_pdf)?.layoutManager =
                    GridLayoutManager(view?.findViewById<RecyclerView>(R.id.rv_pdf)?.context, 2)
            }

            else -> {
                view?.findViewById<RecyclerView>(R.id.rv_pdf)
                    ?.setPadding(0, resources.convertDpToPx(10f).toInt(), 0, 0)
                view?.findViewById<RecyclerView>(R.id.rv_pdf)?.layoutManager =
                    GridLayoutManager(view?.findViewById<RecyclerView>(R.id.rv_pdf)?.context, 3)
            }
        }

        // A new adapter is built on every call, so the data must be submitted again below. The
        // boolean tells the adapter whether this is the Recent tab.
        adapter = ListPdfAdapter(viewAs, (type == 1), this)
        view?.findViewById<RecyclerView>(R.id.rv_pdf)?.adapter = adapter

        // An empty list leaves the new adapter empty; otherwise the current list is sorted and
        // submitted to it.
        if (listPDF.size > 0) {
            Log.d("dsk2", "subscribeObserver:6 ")
            this.updateSortBy(PrefUtil.getSortBy(requireContext()))
        }
    }


    override fun onItemSelected(position: Int, item: ProPdfDocument) {
        // Taps that arrive before the one-second delay from onViewCreated has passed are dropped
        // without any effect.
        if (!canTouchRv) return

        // Log the name of the folder that contains the selected file
        try {
            // lastSlash is the index of the last slash, so subS is the parent path.
            // For "/storage/emulated/0/Download/a.pdf" subS is "/storage/emulated/0/Download" and
            // finalResult is "Download". A uri with no slash makes lastIndexOf return -1 and
            // substring throw, which the catch swallows so the tap still proceeds.
            val lastSlash = item.uri.lastIndexOf("/")
            val subS = item.uri.substring(0, lastSlash)
            val folderNameStart = subS.lastIndexOf("/") + 1
            val finalResult = subS.substring(folderNameStart, subS.length)
            Log.d("AppDebug111", "onItemSelected: ${finalResult}")
            logEvent("Select_Folder_Check", "Folder", finalResult)



        } catch (e: Exception) {

        }
        // Set before navigation so that the all-files Success that follows, such as one caused by
        // addRecently, does not log an open-file check.
        isAfterClickItem = true
        // Records the tap in the recent list through the view model before leaving the screen.
        homeViewModel.addRecently(item)

        val bundle = Bundle()
        // The preview screen receives the whole document as a Parcelable under PARAM_PATH_PDF.
        bundle.putParcelable(PARAM_PATH_PDF, item)
        try {
            context?.let {
                // loadingAdsNew receives two callbacks, and its own logic picks which one runs.
                // Both log the tap and navigate to the same destination with the same bundle.
                DialogUtil.loadingAdsNew(it,
                    Common.haveInternet(this),
                    lifecycle,
                    Constants.timeDelayShowAds,
                    {
                        logEvent("Home_Openfile_Tap")
                        findNavController().navigate(
                            R.id.pdfMainPreviewFragment, bundle
                        )
                    }) {
                    // The interstitial is requested only when the counter is even, for example 0
                    // or 2, and never when it is odd, for example 1 or 3.
                    if (Constants.checkShowInterReadPdf % 2 == 0) {
                        loadInterReadPdf()
                    }
                    logEvent("Home_Openfile_Tap")
                    findNavController().navigate(
                        R.id.pdfMainPreviewFragment, bundle
                    )
                }
            }
            Log.d("AppDebug111", "onItemSelected: ")
        } catch (e: Exception) {
            Log.d("AppDebug111", "onItemSelected: ${e.message}")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a failed result is ignored, and no toast is shown.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1001 -> {
                try {
                    // A result with no selection extra becomes an empty list, which leads to the
                    // file-not-found toast below.
                    val list =
                        data?.getParcelableArrayListExtra<EssFile>("extra_result_selection")
                            ?: arrayListOf()

                    var essFile: EssFile? = null
                    // The loop keeps the last element. The picker was opened with isSingle, so it
                    // normally holds one entry; an empty list leaves null.
                    for (file in list) {
                        essFile = file
                    }
                    if (essFile == null) Toast.makeText(
                        context, getString(R.string.file_not_found), Toast.LENGTH_LONG
                    ).show()
                    else {
                        logEvent("Home_Openfile_Tap")
                        val bundleOf = Bundle()
                        // The picked file becomes a new ProPdfDocument built from its name,
                        // absolute path and length on disk. Both time arguments are set to the
                        // current time, and both flags are false.
                        bundleOf.putParcelable(
                            PARAM_PATH_PDF, ProPdfDocument(
                                "",
                                essFile.name,
                                essFile.absolutePath,
                                essFile.file.length(),
                                System.currentTimeMillis(),
                                System.currentTimeMillis(),
                                false,
                                false
                            )
                        )
                        context?.let {
                            // The first callback is a DocumentActivityResultAction holding the
                            // same bundle. The trailing one navigates through the home-to-preview
                            // action id instead of the destination id.
                            DialogUtil.loadingAdsNew(
                                it, Common.haveInternet(this), lifecycle, Constants.timeDelayShowAds,
                                DocumentActivityResultAction(this, bundleOf)) {
                                if (Constants.checkShowInterReadPdf % 2 == 0) {
                                    loadInterReadPdf()
                                }
                                logEvent("Home_Openfile_Tap")
                                findNavController().navigate(
                                    R.id.action_homeFragment_to_pdfMainPreviewFragment, bundleOf
                                )
                            }
                        }

                    }
                } catch (e: Exception) {
                    // Any failure in the block, including reading the file length, shows the same
                    // file-not-found toast.
                    Toast.makeText(
                        context, getString(R.string.file_not_found), Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * The promotional dialog cannot be cancelled by back press or an outside tap, so only the two
     * buttons close it.
     */
    fun showDialogAdsScanner() {
        logEvent("DialogCross_Show")
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_ads_scanner, null, false)
        val builder = AlertDialog.Builder(context).setView(view)
        val dialog = builder.create()
        dialog.setCancelable(false)
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        Glide.with(requireContext()).load(R.drawable.img_content_ads).into(
            view.findViewById<ImageView>(R.id.img_content)
        )

        try {
            // Scroll changes on the banner strip are only logged. A missing view or a wrong view
            // type is caught, and the dialog still shows.
            view.findViewById<TestHorizontalScrollView>(R.id.testScroll)
                .setOnScrollChange(object : TestHorizontalScrollView.OnScrollChange {
                    override fun onChange() {
                        logEvent("DialogCross_Bannerscroll")
                    }
                })
        } catch (_: Exception) {
        }

        // Opens the store dialog first and then closes this one, so the two dialogs are never left
        // stacked.
        view.findViewById<TextView>(R.id.btn_install).setPreventDoubleClickScaleView(300L) {
            logEvent("DialogCross_Install_Clicked")
            showDialogGotoGGPlay()
            dialog.dismiss()

        }
        view.findViewById<ImageView>(R.id.ivCancel).setPreventDoubleClickScaleView(300L) {
            logEvent("DialogCross_Cancel_Clicked")
            dialog.dismiss()
        }
        dialog.show()

    }


    fun showDialogGotoGGPlay() {
        logEvent("DialoginstallScanner_Show")
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_gotoggplay, null, false)
        val builder = AlertDialog.Builder(context).setView(view)
        val dialog = builder.create()
        // Like the first dialog, only the buttons can dismiss this one.
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        view.findViewById<TextView>(R.id.btn_goto_ggplay).setPreventDoubleClickScaleView(300L) {
            logEvent("DialoginstallScanner_Gostore_Clicked")
            // Opens the store listing for the fixed package id and then closes the dialog.
            openMarket(requireContext(), "com.scannerapp.pdfscanner.documentscaner.docscannerappforandroid")
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.btn_later).setPreventDoubleClickScaleView(300L) {
            logEvent("DialoginstallScanner_Later_Clicked")
            dialog.dismiss()
        }
        dialog.show()

    }

    private fun openMarket(context: Context, packageName: String) {
        // The market scheme is handled by an installed store app.
        val uri = Uri.parse("market://details?id=$packageName")

        val intent = Intent(Intent.ACTION_VIEW, uri)
        // These flags open the store in a separate task that does not stay in this app's back
        // stack.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        try {
            context.startActivity(intent)
        } catch (other: ActivityNotFoundException) {
            // When no app handles the market scheme, the same listing is opened as a web page
            // through the Play Store website URL instead.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "http://play.google.com/store/apps/details?id=$packageName"
                    )
                )
            )
        }
    }


}
