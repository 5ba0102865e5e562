/*
 * Displays a PDF in a PdfView and runs the reader screen around it: ad banner visibility, storage
 * permission, page layout mode, text search, four auto-annotation tools with one-time tutorials,
 * and the exit flow. onViewCreated runs a fixed chain of init steps, so the PdfView has its
 * callback, listeners and search setup before initData decides whether loading starts now or waits
 * for a permission grant. onResume picks up that wait through the isGotoSetting flag. Back presses
 * go through backUi, which closes search or the tool panel first and only then asks to leave.
 * backFragment then sets either a rating request or ad-removal flags in the shared Constants
 * before calling actionSaveFile.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels

import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.userexperior.UserExperior
import com.ralretia.ads.AdsController
import com.ralretia.libgocross.base.setPreventDoubleClick
import com.ralretia.pdfediter.pdf.OnTopView
import com.ralretia.pdfediter.pdf.PdfView
import com.ralretia.pdfediter.pdf.PdfViewAutoMode
import com.ralretia.pdfediter.pdf.PdfViewMode
import com.ralretia.pdfediter.pdf.TrackingValue

import ralretia.tech.pdf.MainActivity
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.ui.home.checkPermission
import ralretia.tech.pdf.util.DialogUtil
import ralretia.tech.pdf.util.gone
import ralretia.tech.pdf.util.hideKeyboard
import ralretia.tech.pdf.util.onScreen
import ralretia.tech.pdf.util.onScreenCancel
import ralretia.tech.pdf.util.show
import ralretia.tech.pdf.util.showKeyboard
import ralretia.tech.pdf.util.MySharePreUtils
import ralretia.tech.pdf.util.PrefUtil

/**
 * The layout comes from the BaseFragment constructor argument, so every findViewById here assumes
 * pdf_main_preview_fragment has been inflated; requireView() throws if it is called before
 * onViewCreated or after the view is destroyed.
 */
class PdfMainPreviewFragment :
    ralretia.tech.pdf.ui.BaseFragment(ralretia.tech.pdf.R.layout.pdf_main_preview_fragment) {
    companion object {
        /**
         * Takes no arguments and sets no bundle, so this factory does not pass which PDF to open.
         */
        fun newInstance(): PdfMainPreviewFragment {
            return PdfMainPreviewFragment()
        }
        const val PARAM_PATH_PDF = "paramPathPdf"
        /**
         * Search state codes handed to uiPdfSearch; in this class START_SEARCH is sent when search
         * is cancelled, and PROGRESS_SEARCH is sent when Find is tapped, before the query is run.
         */
        const val INPUT_SEARCH = 2
        const val PROGRESS_SEARCH = 3
        const val OUTPUT_SEARCH = 4
        const val START_SEARCH = 1
        /**
         * Tool codes passed to setEditAuto; each nonzero code pairs with one PdfViewAutoMode in
         * initListener (1 highlight, 2 underline, 3 strike-out, 4 remove annotation), and
         * none_auto pairs with TYPE_AUTO_NONE.
         */
        const val none_auto = 0
        const val highlight_auto = 1
        const val underline_auto = 2
        const val strike_auto = 3
        const val eraser_auto = 4
    }


    /**
     * Read by the btnEditAuto click to request the opposite panel state; it only flips if
     * showEditAuto updates it.
     */
    var isShowEditAuto = false
    /**
     * Scoped to the host activity, so the rating request set in backFragment stays visible to the
     * activity's other fragments after this one is removed.
     */
    val homeViewModel: ralretia.tech.pdf.viewmodels.HomeViewModel by activityViewModels()
    /**
     * Tapping the PdfView asks showUiToolbar for the opposite of this value.
     */
    var isShowUiToolbar = true
    var proPdfDocument: ProPdfDocument? = null
    var uri: Uri? = null
    var pdfPath = ""
    var isFileHavePassword = false
    var isShowSearch = false
    /**
     * Set just before the all-files-access settings page is opened; onResume clears it on return
     * and retries initPDF once.
     */
    var isGotoSetting = false
    /**
     * Logged as Search_Times on confirmed exit, and only when it is above zero.
     */
    var numberSearch = 0
    /**
     * Set to true when ads are removed, even though no banner load was attempted.
     */
    var isBannerLoadFail = false
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    val handlerLoadAd = Handler(Looper.getMainLooper())
    var statusAuto = none_auto
    var savingDialog: Dialog? = null

    /**
     * Set to the wall-clock time in milliseconds when initData starts.
     */
    var countTime: Long = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Picks which analytics event pair to log, depending on whether the screen was opened from
        // a folder.
        if (!Common.isOpenFromFolder) {
            logEvent("Readfile_show")
            logEventScreen("Readfile_view")

        } else {
            logEvent("Readfile_Monguoc_Show")
            logEventScreen("Readfile_Monguoc_View")
        }
        // The page-search counter is global, so it is reset here; the count logged at exit then
        // covers only this opening of the screen.
        ralretia.tech.pdf.util.Constants.numberSearchPage = 0

        // The ad area is shown only when ads are not removed and a connection is available; in
        // every other case both views are hidden.
        if (!ralretia.tech.pdf.util.Constants.removeAds) {
            if (Common.haveInternet(this)) {
                requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.viewGroupAds)
                    ?.show()
                requireView().findViewById<TextView>(ralretia.tech.pdf.R.id.tvAdvertise)?.show()
            } else {
                requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.viewGroupAds)
                    ?.gone()
                requireView().findViewById<TextView>(ralretia.tech.pdf.R.id.tvAdvertise)?.gone()
            }
        } else {
            isBannerLoadFail = true
            requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.viewGroupAds)
                ?.gone()
            requireView().findViewById<TextView>(ralretia.tech.pdf.R.id.tvAdvertise)?.gone()
        }
        // The callback and listeners are attached before initData, because initData may call
        // initPDF right away when the permission is already granted.
        initTracking()
        initPdfCallback()
        showUiToolbar(true)
        showUiSearch(false)
        initListener()
        initFeatureSearch()
        initData()
        initPageMode()
        // Only its visibility is set here; onResume chooses the icon.
        requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.imvPrint).show()

    }


    private fun initTracking() {
        // This global copy counter is reset so the Times_Number logged at exit counts from this
        // screen's opening.
        TrackingValue.number_copy = 0
    }

    /**
     * Two preferences select one of four PdfView modes. For example, vertical scroll true with
     * page-by-page false gives TYPE_VERTICAL_CONTINUOUS. If context is null, everything is skipped
     * except the OnTopView hookup.
     */
    private fun initPageMode() {
        context?.let {
            if (PrefUtil.getIsVerticalScroll(it)) {
                if (PrefUtil.getIsPageByPage(it)) {
                    requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView).setPdfMode(
                        PdfViewMode.TYPE_VERTICAL_PAGE_BY_PAGE
                    )
                } else {
                    requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
                        .setPdfMode(PdfViewMode.TYPE_VERTICAL_CONTINUOUS)
                }
            } else {
                if (PrefUtil.getIsPageByPage(it)) {
                    requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView).setPdfMode(
                        PdfViewMode.TYPE_HORIZONTAL_PAGE_BY_PAGE
                    )
                } else {
                    requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
                        .setPdfMode(PdfViewMode.TYPE_HORIZONTAL_CONTINUOUS)
                }
            }
            // The keep-light preference chooses between onScreen and onScreenCancel on the host
            // activity; onDestroy calls onScreenCancel again.
            if (PrefUtil.getKeepLight(it)) {
                this.activity?.onScreen()
            } else {
                this.activity?.onScreenCancel()
            }
        }
        // Runs even when context is null, so the overlay view is always attached to the PdfView.
        requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
            ?.setOnTopView(requireView().findViewById<OnTopView>(ralretia.tech.pdf.R.id.onTopView))
    }

    override fun onResume() {
        super.onResume()

        // Exceptions from the UserExperior call are only printed, so a failure there does not stop
        // the resume logic below.
        try {
            UserExperior.startScreen("PDF View")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is true only when the user went to the all-files settings from
        // initDataAboveAndroid11. The flag is cleared first, so a later resume does not reload
        // again.
        if (isGotoSetting) {
            isGotoSetting = false
            initPDF()
        }
        context?.let {
            // The print icon is re-evaluated on every resume, so a change to the first-use
            // preference shows up when the user returns to this screen.
            if (PrefUtil.isFirstUsePrintFunction(it)) {
                requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.imvPrint)
                    .setImageResource(ralretia.tech.pdf.R.drawable.ic_print_star)
            } else {
                requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.imvPrint)
                    .setImageResource(ralretia.tech.pdf.R.drawable.ic_print_normal)
            }
        }

    }

    /**
     * The callback object receives this fragment, which routes PdfView events back here; it must
     * be set before initPDF runs.
     */
    private fun initPdfCallback() {
        requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
            .setPdfViewCallback(PdfMainPreviewPdfCallback(this))
    }


    /**
     * The system back press and the toolbar back icon both go through backUi, so the close-search,
     * close-panel, confirm order is the same for both.
     */
    override fun onFragmentBackPressed() {
        backUi()
    }




    /**
     * If WRITE_EXTERNAL_STORAGE is already granted, initPDF runs at once. Otherwise API 30 and
     * above uses the settings dialog flow, and older versions use the runtime prompt.
     */
    private fun initData() {
        countTime = System.currentTimeMillis()
        if (!checkPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // On Android 11 and above, loading does not happen here; it waits for the settings
            // round trip handled in onResume.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                initDataAboveAndroid11()
            } else {
                askPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) {
                    // initPDF is reached only on acceptance; declines go to
                    // PermissionResultIgnorer and load nothing from this path.
                    if (it.isAccepted) {
                        (activity as MainActivity).goSetting = true
                        initPDF()
                    }
                }.onDeclined(PermissionResultIgnorer)

            }
        } else {
            initPDF()
        }
    }


    /**
     * Nothing happens when context is null. The dialog is tied to the fragment lifecycle, and each
     * button only logs an event, except Allow, which leaves for settings.
     */
    private fun initDataAboveAndroid11() {
        context?.let {
            DialogUtil.showPermissionAndroid11(
                it,
                lifecycle,
                onShowDialog = {
                    logEvent("DialogPermission_Show")
                },
                onOk = {
                    logEvent("DialogPermission_Allow_Tap")
                    (activity as MainActivity).goSetting = true

                    isGotoSetting = true
                    try {
                        // Opens the all-files-access settings page for this app's package through
                        // a package: URI. isGotoSetting was already set, so the next onResume
                        // reloads.
                        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        val uri = Uri.fromParts("package", context!!.packageName, null)
                        intent.data = uri
                        startActivity(intent)

                    } catch (e: Exception) {
                    }
                },
                onShowDialogGrantPermission = ShowGrantDialogAction(this),
                onCancel = {
                    logEvent("DialogPermission_Deny_Tap")
                })
        }

    }


    /**
     * Uses the same four-way preference-to-mode mapping as initPageMode, with the checks nested
     * the other way round. For example, page-by-page true with vertical false gives
     * TYPE_HORIZONTAL_PAGE_BY_PAGE. It does not touch the screen-on state or OnTopView.
     */
    fun setViewMode() {
        context?.let {
            if (PrefUtil.getIsPageByPage(it)) {
                if (PrefUtil.getIsVerticalScroll(it)) {
                    requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
                        ?.setPdfMode(
                            PdfViewMode.TYPE_VERTICAL_PAGE_BY_PAGE
                        )
                } else {
                    requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
                        ?.setPdfMode(
                            PdfViewMode.TYPE_HORIZONTAL_PAGE_BY_PAGE
                        )
                }
            } else {
                if (PrefUtil.getIsVerticalScroll(it)) {
                    requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
                        ?.setPdfMode(
                            PdfViewMode.TYPE_VERTICAL_CONTINUOUS
                        )
                } else {
                    requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
                        ?.setPdfMode(
                            PdfViewMode.TYPE_HORIZONTAL_CONTINUOUS
                        )
                }
            }
        }

    }



    private fun initListener() {
        // The SearchView setup is wrapped in runCatching, so if the androidx close-button lookup
        // fails, the remaining listeners below are still attached.
        runCatching {
            requireView().findViewById<SearchView>(ralretia.tech.pdf.R.id.searchViewPdf).apply {
                this.isIconified = true
                // The close button clears the query with submit set to false, whereas Cancel below
                // clears it with submit set to true.
                findViewById<View>(androidx.appcompat.R.id.search_close_btn).setOnClickListener {
                    logEvent("Readfile_SearchText_Close_Tap")
                    requireView().findViewById<SearchView>(ralretia.tech.pdf.R.id.searchViewPdf).setQuery("",false)
                }
            }

        }
        // Focuses the SearchView and shows the keyboard before switching the toolbar to search
        // mode.
        requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.imvSearch).setPreventDoubleClick {
            logEvent("Readfile_SearchText_Tap")
            requireView().findViewById<SearchView>(ralretia.tech.pdf.R.id.searchViewPdf)
                .requestFocus()
            requireView().findViewById<SearchView>(ralretia.tech.pdf.R.id.searchViewPdf)?.showKeyboard()
            showUiSearch(true)
        }

        // Cancel resets the search in four steps: clear the query, hide the search UI, return the
        // state to START_SEARCH, and clear the PdfView's search results.
        requireView().findViewById<TextView>(ralretia.tech.pdf.R.id.tvCancelSearch)
            .setPreventDoubleClick {
                logEvent("Readfile_SearchText_Cancel_Tap")
                requireView().findViewById<SearchView>(ralretia.tech.pdf.R.id.searchViewPdf)
                    .setQuery("", true)
                showUiSearch(false)
                uiPdfSearch(START_SEARCH)
                requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView).clearSearch()
            }
        // The progress state is set before the query is read and handed to findWord; an empty
        // query is passed on as an empty string.
        requireView().findViewById<TextView>(ralretia.tech.pdf.R.id.tvFindSearch).setPreventDoubleClick {
            uiPdfSearch(PROGRESS_SEARCH)
            val keySearch =
                requireView().findViewById<SearchView>(ralretia.tech.pdf.R.id.searchViewPdf).query.toString()
            logEvent("Readfile_SearchText_Find_Tap")
            findWord(keySearch)
        }
        // Giving the top bar a click listener makes it clickable, so taps on it are consumed by
        // the bar.
        requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.clTop)
            .setOnClickListener(EmptyClickListener)
        requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.imvOption)
            .setPreventDoubleClick(action = MoreOptionsAction(this))
        // Each tap on the PDF toggles the toolbar, based on the current isShowUiToolbar value.
        requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView).setPreventDoubleClick {
            showUiToolbar(!isShowUiToolbar)
        }

        // Steps to the previous search result; the event names for this button and the next one
        // are used exactly as written.
        requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.imgBackSearch)
            .setPreventDoubleClick {
                logEvent("Readfile_SearchText_Down_Tap")
                requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
                    .preSearchResult()
            }
        requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.imgNextSearch)
            .setPreventDoubleClick {
                logEvent("Readfile_SearchText_Up_Tap")
                requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView).nextSearchResult()
            }
        requireView().findViewById<LinearLayout>(ralretia.tech.pdf.R.id.searchPage)
            .setPreventDoubleClick(action = SearchPageAction(this))

        // Toggles the tool panel based on the current isShowEditAuto value.
        requireView().findViewById<FloatingActionButton>(ralretia.tech.pdf.R.id.btnEditAuto).setPreventDoubleClick {
            showEditAuto(!isShowEditAuto)
        }
        requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.imvBack)
            .setPreventDoubleClick {
                logEvent("Readfile_Back_Tap")
                backUi()

            }

        // Each tool toggles against the PdfView's current mode. For example, a first tap on
        // highlight when the mode is NONE sets HIGHLIGHT and setEditAuto(1); "show1" is still
        // false, so tutorial 1 is shown and the flag is stored. A second tap sets NONE and
        // setEditAuto(0), and the tutorial is not shown again.
        requireView().findViewById<RelativeLayout>(ralretia.tech.pdf.R.id.view_highlight_auto)
            .setPreventDoubleClick {

                // The current mode is read from the PdfView rather than from statusAuto, so the
                // PdfView decides whether this tap turns the tool on or off.
                if (requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView).getAutoMode() != PdfViewAutoMode.TYPE_AUTO_HIGHLIGHT) {
                    requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
                        .setAutoMode(PdfViewAutoMode.TYPE_AUTO_HIGHLIGHT)
                    setEditAuto(highlight_auto)
                } else {
                    requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
                        .setAutoMode(PdfViewAutoMode.TYPE_AUTO_NONE)
                    setEditAuto(none_auto)
                }
                goneAllTutorial()

                // The flag is stored persistently before the tutorial is shown, so each tool's
                // tutorial appears at most once across app launches.
                if (!MySharePreUtils.getBoolean("show1", false)) {
                    MySharePreUtils.putBoolean("show1", true)
                    requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.view_tuto_1).show()
                    requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.img_triangle_1).show()
                    requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.view_constraint)
                        ?.show()
                }
            }
        // Uses the same toggle pattern as highlight, with TYPE_AUTO_UNDERLINE, code 2 and key
        // "show2".
        requireView().findViewById<RelativeLayout>(ralretia.tech.pdf.R.id.view_underline_auto)
            .setPreventDoubleClick {

                if (requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView).getAutoMode() != PdfViewAutoMode.TYPE_AUTO_UNDERLINE) {
                    requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
                        .setAutoMode(PdfViewAutoMode.TYPE_AUTO_UNDERLINE)
                    setEditAuto(underline_auto)
                } else {
                    requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
                        .setAutoMode(PdfViewAutoMode.TYPE_AUTO_NONE)
                    setEditAuto(none_auto)
                }

                goneAllTutorial()

                if (!MySharePreUtils.getBoolean("show2", false)) {
                    MySharePreUtils.putBoolean("show2", true)
                    requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.view_tuto_2).show()
                    requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.img_triangle_2).show()
                    requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.view_constraint)
                        ?.show()
                }
            }
        // Uses the same toggle pattern, with TYPE_AUTO_STRIKE_OUT, code 3 and key "show3".
        requireView().findViewById<RelativeLayout>(ralretia.tech.pdf.R.id.view_strike_auto)
            .setPreventDoubleClick {

                if (requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView).getAutoMode() != PdfViewAutoMode.TYPE_AUTO_STRIKE_OUT) {
                    requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
                        .setAutoMode(PdfViewAutoMode.TYPE_AUTO_STRIKE_OUT)
                    setEditAuto(strike_auto)
                } else {
                    requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
                        .setAutoMode(PdfViewAutoMode.TYPE_AUTO_NONE)
                    setEditAuto(none_auto)
                }

                goneAllTutorial()

                if (!MySharePreUtils.getBoolean("show3", false)) {
                    MySharePreUtils.putBoolean("show3", true)
                    requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.view_tuto_3).show()
                    requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.img_triangle_3).show()
                    requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.view_constraint)
                        ?.show()
                }
            }
        // Uses the same toggle pattern, with TYPE_AUTO_REMOVE_ANNOTATION, code 4 and key "show4".
        requireView().findViewById<RelativeLayout>(ralretia.tech.pdf.R.id.view_eraser_auto)
            .setPreventDoubleClick {

                if (requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
                        .getAutoMode() != PdfViewAutoMode.TYPE_AUTO_REMOVE_ANNOTATION
                ) {
                    requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
                        .setAutoMode(PdfViewAutoMode.TYPE_AUTO_REMOVE_ANNOTATION)
                    setEditAuto(eraser_auto)
                } else {
                    requireView().findViewById<PdfView>(ralretia.tech.pdf.R.id.pdfView)
                        .setAutoMode(PdfViewAutoMode.TYPE_AUTO_NONE)
                    setEditAuto(none_auto)
                }
                goneAllTutorial()
                if (!MySharePreUtils.getBoolean("show4", false)) {
                    MySharePreUtils.putBoolean("show4", true)
                    requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.view_tuto_4).show()
                    requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.img_triangle_4).show()
                    requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.view_constraint)
                        ?.show()
                }
            }

        // Every tutorial's cancel icon hides all four tutorials, not only its own.
        requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.img_cancel_1).setPreventDoubleClick {
            goneAllTutorial()
        }
        requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.img_cancel_2).setPreventDoubleClick {
            goneAllTutorial()
        }
        requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.img_cancel_3).setPreventDoubleClick {
            goneAllTutorial()
        }
        requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.img_cancel_4).setPreventDoubleClick {
            goneAllTutorial()
        }
    }

    /**
     * Hides all four tutorial and triangle pairs plus the shared backdrop. The tool taps call this
     * before showing one tutorial, so at most one is visible at a time.
     */
    private fun goneAllTutorial() {
        requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.view_tuto_4).gone()
        requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.img_triangle_4).gone()
        requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.view_tuto_3).gone()
        requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.img_triangle_3).gone()
        requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.view_tuto_2).gone()
        requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.img_triangle_2).gone()
        requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.view_tuto_1).gone()
        requireView().findViewById<ImageView>(ralretia.tech.pdf.R.id.img_triangle_1).gone()
        requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.view_constraint)?.gone()
    }


    /**
     * An interstitial is preloaded only when online, ads are not removed, and
     * Constants.isLoadedInterReadPdf is false; otherwise nothing is requested.
     */
    fun loadInterOpenFileInApp() {
        if (Common.haveInternet(this@PdfMainPreviewFragment)
            && !ralretia.tech.pdf.util.Constants.removeAds
            && !ralretia.tech.pdf.util.Constants.isLoadedInterReadPdf
        ) {
            Log.d("dsk9", "loadInterOpenFileInApp: ")
            AdsController.getInstance()
                .preload("PDFfile-Back-OpenFile-InApp", PdfMainPreviewInterOpenCallback())
        }
    }

    /**
     * Back is handled in priority order: an open search bar closes first, then an open tool panel,
     * and only then does the exit dialog appear. For example, with both search and the panel open,
     * the first back closes search, the second closes the panel, and the third shows the dialog.
     */
    private fun backUi() {

        if (requireView().findViewById<ConstraintLayout>(ralretia.tech.pdf.R.id.clTopEdit).isVisible) {
            showUiSearch(false)
        } else {
            if (requireView().findViewById<RelativeLayout>(ralretia.tech.pdf.R.id.view_auto_edit).isVisible) {
                showEditAuto(false)
            } else {
                context?.let {
                    DialogUtil.showDialogBackPreviewPdf(
                        it, lifecycle,
                        onYes = {
                            logEvent(
                                "Readfile_Copy_Param",
                                "Times_Number",
                                TrackingValue.number_copy.toString()
                            )
                            if (numberSearch > 0) {
                                // Both search counters are logged only when they are positive, so
                                // sessions without searches send no search-count events.
                                logEvent(
                                    "Readfile_SearchText_Param",
                                    "Search_Times",
                                    numberSearch.toString()
                                )
                            }
                            if (ralretia.tech.pdf.util.Constants.numberSearchPage > 0) {
                                logEvent(
                                    "Readfile_SearchPage_Param",
                                    "Search_Times",
                                    ralretia.tech.pdf.util.Constants.numberSearchPage.toString()
                                )
                            }
                            backFragment()
                            logEvent("DialExitRead_Yes_Tap")
                        },
                        onNo = {
                            logEvent("DialExitRead_No_Tap")
                        },
                        onDialogShow = {
                            logEvent("DialExitRead_Show")
                        })
                }
            }
        }
    }

    /**
     * The rating request is made at most once while Constants.isShowToday stays true, and only if
     * the app is not rated. Otherwise check60s runs. Both paths end in actionSaveFile.
     */
    private fun backFragment() {
        if (!ralretia.tech.pdf.util.Constants.isShowToday) {
            if (!PrefUtil.isRated(requireContext())) {
                ralretia.tech.pdf.util.Constants.showRate = true
                ralretia.tech.pdf.util.Constants.isShowToday = true
                homeViewModel.setShowDialogRate(true)
                actionSaveFile()
            } else {
                check60s()
            }
        } else {
            check60s()
        }
    }


    /**
     * When online, this sets the remove-ads dialog flags with iapFrom 2 and the "AfterReadFile"
     * source, and clears showRate. When offline, those flags stay as they were. actionSaveFile
     * runs in both cases.
     */
    private fun check60s() {
        if (Common.haveInternet(this)) {
            ralretia.tech.pdf.util.Constants.showDialogRemoveADS = true
            ralretia.tech.pdf.util.Constants.iapFrom = 2
            ralretia.tech.pdf.util.Constants.iapCheck = "AfterReadFile"
            ralretia.tech.pdf.util.Constants.showRate = false
        }

        actionSaveFile()
    }

    /**
     * Hides the keyboard when the fragment stops, so it does not stay open over the next screen.
     */
    override fun onStop() {
        super.onStop()
        view?.hideKeyboard()
    }

    /**
     * Calls onScreenCancel on the host activity, the same call initPageMode makes when keep-light
     * is off, so the screen-on setting does not outlive this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.onScreenCancel()
    }
}
