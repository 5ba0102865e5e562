/*
 * Shows a PDF in a MuPDF reader view inside a fragment and runs its toolbars, menus, page
 * navigation and the save-and-leave flow. onViewCreated sets up the blur views and the
 * time-on-screen counter. initView then gets storage permission, and initPDF opens the document
 * from the fragment arguments or a viewing intent into the core field. When core has at least one
 * page, actionWithPassword is called, and actionOpenPdf builds the reader view, the page slider,
 * the thumbnail strip for short documents and the click handlers. Back presses first close any
 * open overlay or mode; only then does handleBackPressed route toward showAdBackPress or
 * popBackFragment, which saves edits before returning to home.
 */
package ralretia.tech.pdf.ui.pdf

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.artifex.menu.MyPopupMenu
import com.artifex.mupdfdemo.ChoosePDFActivity
import com.artifex.mupdfdemo.FilePicker
import com.artifex.mupdfdemo.Hit
import com.artifex.mupdfdemo.MuPDFCore
import com.artifex.mupdfdemo.MuPDFPageAdapter
import com.artifex.mupdfdemo.MuPDFReaderView
import com.artifex.mupdfdemo.OutlineActivityData
import com.artifex.mupdfdemo.ViewModeCallback
import com.artifex.utils.DigitalizedEventCallback
import com.artifex.utils.PdfBitmap
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.github.florent37.runtimepermission.kotlin.askPermission

import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

import java.io.File
import java.io.InputStream

import kotlin.math.max

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

import ralretia.tech.pdf.R
import ralretia.tech.pdf.adapters.PreviewAdapter
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.ui.BaseFragment
import ralretia.tech.pdf.ui.SeekbarView
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.ui.home.checkPermission
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.FileUtils
import ralretia.tech.pdf.util.MySharePreUtils
import ralretia.tech.pdf.util.PhotorThread
import ralretia.tech.pdf.util.PrefUtil
import ralretia.tech.pdf.util.displayToast
import ralretia.tech.pdf.util.gone
import ralretia.tech.pdf.util.setPreventDoubleClickScaleView
import ralretia.tech.pdf.util.show
import ralretia.tech.pdf.viewmodels.HomeViewModel

/**
 * Acts as its own text watcher for the go-to-page field and as the thumbnail callback, so
 * PreviewAdapter taps arrive in onItemSelected.
 */
class PdfFragment : BaseFragment(R.layout.fragment_pdf), FilePicker.FilePickerSupport, TextWatcher,
    PreviewAdapter.ListPdfCallback {

    /**
     * Set by the first popBackFragment call, so a later back press cannot start a second save or
     * navigation.
     */
    private var oneTimeBack = false
    /**
     * True between onResume and onStop; the reader callbacks and the thumbnail job check it before
     * touching views.
     */
    var inLive = true
    /**
     * Starts from the document's stored favourite state and is flipped on each favourite tap, only
     * to pick which analytics events fire.
     */
    var checkFavorite = true

    private var mFilePicker: FilePicker? = null
    /**
     * Request code used by performPickFor when it starts the file chooser activity.
     */
    private val FILEPICK_REQUEST = 2
    /**
     * Overwritten for each page the thumbnail job renders, so after a run they hold the last
     * page's size in points.
     */
    var pdfWidth = 0
    var pdfHeight = 0
    private var pdfBitmaps: Collection<PdfBitmap>? = null
    val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Set in onAttach; every content resolver, keyboard and MuPDFCore call in this class goes
     * through it, so those calls need the fragment attached.
     */
    private var mContext: Context? = null
    var uri: Uri? = null
    var proPdfDocument: ProPdfDocument? = null
    private var byteArrayPdf: ByteArray? = null
    private var isEdit = false
    var mFileName: String? = null
    /**
     * Shared by the open, render, save and page-count code; onDestroy sets it to null, and most
     * readers check for null before use.
     */
    var core: MuPDFCore? = null
    private var mDoSign = false

    var bitmapPreview: Bitmap? = null
    var adapterPreview: PreviewAdapter? = null
    var rvPreview: RecyclerView? = null
    private var mPageNumberView: TextView? = null
    var mPageSlider: SeekbarView? = null
    /**
     * Slider steps per page, computed in actionOpenPdf; slider progress for page index i is i
     * times this value.
     */
    var mPageSliderRes = 0

    /**
     * Filled by the thumbnail job on a background thread and handed by reference to
     * PreviewAdapter, which shows the same list.
     */
    var listPdfBitmap = arrayListOf<Bitmap>()
    var oldPage = -1
    var mDocView: MuPDFReaderView? = null
    var eventCallback: DigitalizedEventCallback? = null

    /**
     * Replaced on each thumbnail run, so cancelling it stops only the latest render; onDestroy
     * cancels it as well.
     */
    var jobPreview: CompletableJob = Job()
    var jobImagePreview = Job()
    var isPreviewLoadSuccess = true
    var modeEdit = true

    var isFavourite = false
    var isModeSearch = false
    var isModeAutoOn = false
    var showDialog = false
    var totalPage = 0
    /**
     * Milliseconds spent on this screen; check60s compares it against Constants.timeToShowAd
     * seconds.
     */
    var countTime = 0
    private var countTimeHandler: Handler? = null
    private var unregistrar: Unregistrar? = null
    lateinit var animation: Animation


    private fun redrawTouch() {
        mDocView?.refreshView()
    }

    /**
     * Posted once, msRedraw milliseconds after actionOpenPdf, to refresh the reader view after its
     * first layout.
     */
    private val runnable = Runnable {
        redrawTouch()
    }
    private val msRedraw = 500

    var savingDialog: Dialog? = null

    var isBannerLoadFail = false

    // the layout's views, looked up by id
    private val blur_goPage get() = requireView().findViewById<BlurView>(R.id.blur_goPage)
    /**
     * Each getter calls findViewById on every read and goes through requireView, so reading any of
     * them before onViewCreated or after the view is destroyed throws IllegalStateException.
     */
    private val btn_edit_auto get() = requireView().findViewById<FloatingActionButton>(R.id.btn_edit_auto)
    private val edNamePdf get() = requireView().findViewById<EditText>(R.id.edNamePdf)
    private val frame get() = requireView().findViewById<FrameLayout>(R.id.frame)
    private val img_back_edit get() = requireView().findViewById<ImageView>(R.id.img_back_edit)
    private val img_more_edit get() = requireView().findViewById<ImageView>(R.id.img_more_edit)
    private val ivCloseMenuDetail get() = requireView().findViewById<ImageView>(R.id.ivCloseMenuDetail)
    private val ivCloseMenuRename get() = requireView().findViewById<ImageView>(R.id.ivCloseMenuRename)
    private val ivClose_Option_pdf get() = requireView().findViewById<ImageView>(R.id.ivClose_Option_pdf)
    private val ivDelete_Edt get() = requireView().findViewById<ImageView>(R.id.ivDelete_Edt)
    private val layoutDetail2 get() = requireView().findViewById<LinearLayout>(R.id.layoutDetail2)
    private val layoutFavorite2 get() = requireView().findViewById<LinearLayout>(R.id.layoutFavorite2)
    private val layoutShare2 get() = requireView().findViewById<LinearLayout>(R.id.layoutShare2)
    private val layout_goto_page get() = requireView().findViewById<ConstraintLayout>(R.id.layout_goto_page)
    private val linear_preview get() = requireView().findViewById<LinearLayout>(R.id.linear_preview)
    private val maskGoPage get() = requireView().findViewById<View>(R.id.maskGoPage)
    private val menuDetail get() = requireView().findViewById<ConstraintLayout>(R.id.menuDetail)
    private val menuOption_pdf get() = requireView().findViewById<ConstraintLayout>(R.id.menuOption_pdf)
    private val menuPdfContainer get() = requireView().findViewById<BlurView>(R.id.menuPdfContainer)
    private val search_page get() = requireView().findViewById<LinearLayout>(R.id.search_page)
    private val seekBarPreview get() = requireView().findViewById<SeekbarView>(R.id.seekBarPreview)
    private val tvFind get() = requireView().findViewById<TextView>(R.id.tvFind)
    private val tvPage get() = requireView().findViewById<TextView>(R.id.tvPage)
    private val tvPage_goPage get() = requireView().findViewById<TextView>(R.id.tvPage_goPage)
    private val txt_title_pdf get() = requireView().findViewById<TextView>(R.id.txt_title_pdf)
    private val viewGroupAds get() = requireView().findViewById<FrameLayout>(R.id.viewGroupAds)
    private val view_auto_edit get() = requireView().findViewById<RelativeLayout>(R.id.view_auto_edit)
    private val view_gone get() = requireView().findViewById<View>(R.id.view_gone)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEventScreen("PDFViewmode_Screen")
        initBlur()
        initView()
        // The option menu's blur uses the same settings as initBlur and stays disabled until
        // something turns it on, so it does no blurring while hidden.
        menuPdfContainer.setupWith(requireActivity().window.decorView.findViewById(R.id.fragment_pdf_view))
            .setFrameClearDrawable(requireActivity().window.decorView.background)
            .setBlurAlgorithm(RenderScriptBlur(requireContext()))
            .setBlurRadius(2.5f)
            .setHasFixedTransformationMatrix(false)
            .setBlurAutoUpdate(false)

        menuPdfContainer.setBlurEnabled(false)

        countTime = 0
        // Counts the milliseconds spent on this screen, used to decide whether to show an ad on back
        countTimeHandler = Handler().apply {
            // Re-posts itself each second, adding 1000 ms per tick; onDestroy removes it.
            postDelayed(CountTimeTicker(this, this@PdfFragment), 1000)
        }
        animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_rate)
    }

    fun initBlur() {
        blur_goPage.setupWith(requireActivity().window.decorView.findViewById(R.id.fragment_pdf_view))
            .setFrameClearDrawable(requireActivity().window.decorView.background)
            .setBlurAlgorithm(RenderScriptBlur(requireContext()))
            .setBlurRadius(2.5f)
            .setHasFixedTransformationMatrix(false)
            .setBlurAutoUpdate(false)
        blur_goPage.setBlurEnabled(false)
    }

    private fun initView() {
        // mPageSlider is dereferenced with !! right after, so the layout must contain
        // seekBarPreview.
        mPageNumberView = view?.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.tvPage)
        mPageSlider = view?.findViewById(com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree.R.id.seekBarPreview)
        rvPreview = view?.findViewById(R.id.rv_preview)
        mPageSlider!!.init()

        // Without read permission the PDF opens only after the user accepts; on decline, initPDF
        // never runs and PermissionResultHandler takes over.
        if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            askPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) {
                if (it.isAccepted) {
                    initPDF()
                }
            }.onDeclined(PermissionResultHandler)
        } else {
            initPDF()
        }
    }

    /**
     * Fragment arguments win over the activity's intent. With neither an argument bundle nor an
     * ACTION_VIEW intent, core stays null and the screen shows a toast and leaves. A document with
     * zero pages is treated the same as one that failed to open.
     */
    private fun initPDF() {
        var buffer: ByteArray? = null
        val intent = requireActivity().intent
        var shouldShowRequestPermissionRationale = false
        // Despite its name, this flag only records whether there is a source to open: arguments
        // present, or an ACTION_VIEW intent.
        if (Intent.ACTION_VIEW == intent.action) shouldShowRequestPermissionRationale = true
        if (arguments != null) shouldShowRequestPermissionRationale = true
        if (shouldShowRequestPermissionRationale) {
            if (arguments != null) {

                val proPdfDocument =
                    requireArguments().getParcelable<ProPdfDocument>(PARAM_PATH_PDF)
                this.proPdfDocument = proPdfDocument
                uri = Uri.parse(proPdfDocument!!.uri)
                checkFavorite = proPdfDocument.isFavorite
                // setData calls requireView, so this path relies on initPDF running after
                // onViewCreated.
                setData(proPdfDocument)
                // Because && binds tighter than ||, this reads as "content URI, or an in-memory
                // byte array exists". A plain path such as /storage/emulated/0/a.pdf skips the
                // reading block, so buffer stays null and the path goes to openFile.
                if (uri != null && uri.toString()
                        .startsWith("content://") || byteArrayPdf != null
                ) {
                    // From here on, the URI is whatever FileUtils.getRealPath returns, parsed
                    // again; both the file name and the stream come from that value.
                    uri = Uri.parse(FileUtils.getRealPath(context, uri))
                    try {
                        // The name is the text after the last slash, so /storage/emulated/0/a.pdf
                        // gives a.pdf, and a string with no slash is used whole.
                        mFileName = if (uri.toString().lastIndexOf('/') == -1) uri.toString()
                        else uri.toString().substring(uri.toString().lastIndexOf('/') + 1)
                        if (byteArrayPdf != null) {
                            buffer = byteArrayPdf
                        } else {
                            val file: InputStream = mContext!!.contentResolver!!
                                .openInputStream(uri!!)!!
                            // The stream is read to its end, whatever available() says.
                            buffer = file.readBytes()
                            file.close()
                        }
                    } catch (e: OutOfMemoryError) {
                    } catch (ignore: Exception) {
                        // When reading fails, the MediaStore DATA column of the URI is looked up;
                        // if it has a value, uri becomes that path and buffer stays null, so
                        // openFile gets the path.
                        try {
                            val cursor: Cursor? = mContext!!.contentResolver!!.query(
                                uri!!,
                                arrayOf(MediaStore.Images.Media.DATA), null, null, null
                            )
                            if (cursor!!.moveToFirst()) {
                                val data = cursor.getString(0)
                                if (data != null) {
                                    uri = Uri.parse(data)
                                }
                            }
                        } catch (ignore: Exception) {
                        }
                    }
                }

                // A byte buffer is opened with the intent's MIME type passed as the magic
                // argument; otherwise the URI string is opened as a file path.
                core = if (buffer != null) openBuffer(buffer, intent.type) else openFile(
                    uri.toString()
                )
            } else {
                // Intent path: with no data URI, the method returns before the zero-page and null
                // checks below, so no toast and no navigation happen.
                uri = intent.data
                if (uri == null) {
                    return
                }
                // Stores the opened URI string under the key "current" before it is rewritten by
                // getRealPath.
                MySharePreUtils.putString("current", uri.toString())
                // Defaults to true when the intent has no doSign extra.
                mDoSign = intent.getBooleanExtra(PARAM_MODE_SIGN, true)
                uri = Uri.parse(FileUtils.getRealPath(context, uri))
                try {
                    mFileName = if (uri.toString().lastIndexOf('/') == -1) uri.toString()
                    else uri.toString().substring(uri.toString().lastIndexOf('/') + 1)
                    if (byteArrayPdf == null) {
                        val file: InputStream = mContext!!.contentResolver!!
                            .openInputStream(uri!!)!!
                        buffer = file.readBytes()
                        file.close()
                    } else {
                        buffer = byteArrayPdf
                    }
                } catch (e: OutOfMemoryError) {
                } catch (ignore: Exception) {
                    try {
                        val cursor: Cursor? = mContext!!.contentResolver!!.query(
                            uri!!,
                            arrayOf(MediaStore.Images.Media.DATA), null, null, null
                        )
                        if (cursor!!.moveToFirst()) {
                            val data = cursor.getString(0)
                            if (data != null) {
                                uri = Uri.parse(data)
                            }
                        }
                    } catch (ignore: Exception) {
                    }
                }
                // Same choice as the argument path: bytes go to openBuffer, otherwise the path
                // string goes to openFile.
                core = if (buffer != null) openBuffer(buffer,
                    intent.type) else openFile(uri.toString())
            }
        }
        // Zero pages counts as a failed open, so such a file gets the toast and leaves instead of
        // showing an empty reader.
        if (core != null && core!!.countPages() == 0) {
            core = null
        }
        if (core == null) {
            displayToast("Can't open file")
            // popBackFragment sees core as null here and calls pop directly, with no save dialog.
            popBackFragment()
        } else {
            actionWithPassword()
        }
    }

    /**
     * Builds the reader for the opened core and then wires every control. Documents under 10 pages
     * get a rendered thumbnail strip; longer ones hide it and use the number search panel in
     * gotoPage instead. The listeners below initEvent are attached even when core is null.
     */
    fun actionOpenPdf() {
        requireView().findViewById<View>(R.id.viewWhite)?.gone()
        if (core != null) {
            mPageNumberView!!.text =
                String.format("%d / %d", 1, core!!.countPages())
            // Short documents get every page rendered in advance; the threshold 10 matches the
            // checks in onMoveToChild and in the search_page click.
            if (core!!.countPages() < 10) {
                initPreviewPage10Coroutine()
            } else {
                linear_preview?.gone()
            }
            mDocView = object : MuPDFReaderView(
                context
            ) {
                override fun onDocMotion() {}
                override fun onHit(item: Hit) {}
                // Runs on each page change: updates the "n / total" label, recomputes the slider
                // range, moves the slider, and for short documents highlights the matching
                // thumbnail before passing on to MuPDFReaderView.
                override fun onMoveToChild(i: Int) {
                    if (core == null) return
                    mPageNumberView?.apply {
                        text = String.format(
                            "%d / %d",
                            i + 1,
                            core?.countPages()
                        )
                    }
                    mPageSlider?.setMax(
                        (core!!.countPages() - 1) * mPageSliderRes
                    )
                    mPageSlider?.setProgress1(i * mPageSliderRes)
                    if (core!!.countPages() < 10) {
                        adapterPreview?.updateItem(i)
                    }
                    super.onMoveToChild(i)
                }

                override fun onTapMainDocArea() {}
            }
            // Worked values: 1 page gives (1+9)/1 = 10, so 20 steps per page; 5 pages give 14/5 =
            // 2, so 4; any count from 10 up gives 1, so 2. A 5-page slider then runs 0 to 16, with
            // page 3 (index 2) at 8.
            val max: Int =
                max(core?.countPages() ?: -1, 1)
            mPageSliderRes = 2 * ((max + 10 - 1) / max)

            // -1 is MATCH_PARENT for both width and height, so the reader fills the frame.
            frame.addView(mDocView, FrameLayout.LayoutParams(-1, -1))
            mPageSlider?.setMax(((core?.countPages() ?: 1) - 1) * mPageSliderRes)
            var lastPiece = 0
            if (mDocView != null) {
                // A freshly created reader view normally reports index 0 here, so the slider
                // starts at the first page.
                lastPiece = mDocView!!.getDisplayedViewIndex()
            }
            mPageSlider?.setProgress1(lastPiece * mPageSliderRes)
            val adapter = MuPDFPageAdapter(
                context,
                this, core
            )
            mDocView?.adapter = adapter
            mDocView?.setEventCallback(eventCallback)
            mDocView?.setViewModeCallback(object : ViewModeCallback {
                // modeEdit is true only when the reader passes -2. The edit button and banner
                // change only while the fragment is live and no option menu, detail panel or
                // go-to-page panel is open, so an overlay keeps its own layout.
                override fun setCurrentModeEdit(pageNumber: Int) {
                    requireActivity().runOnUiThread {
                        if (inLive) {
                            modeEdit = pageNumber == -2
                            val menuOptionShowing =
                                requireView().findViewById<ConstraintLayout>(R.id.menuOption_pdf).isShown
                            val detailShowing =
                                requireView().findViewById<ConstraintLayout>(R.id.menuDetail).isShown
                            val layoutGotoShowing =
                                requireView().findViewById<ConstraintLayout>(R.id.layout_goto_page).isShown
                            if (!menuOptionShowing && !detailShowing && !layoutGotoShowing) {
                                if (modeEdit) {
                                    btn_edit_auto.show()
                                    // The banner is shown only if loading it did not fail earlier.
                                    if (!isBannerLoadFail) {
                                        requireView().findViewById<ViewGroup>(R.id.viewGroupAds)
                                            .show()
                                    }
                                } else {
                                    btn_edit_auto.gone()
                                    requireView().findViewById<FrameLayout>(R.id.viewGroupAds)
                                        ?.gone()
                                }
                            }
                        }
                    }
                }

                // Hides every edit and page-search control, ends auto edit mode and sets
                // search_page's click to a no-op, so a document that cannot be edited leaves only
                // plain viewing.
                override fun cantEdit(resetEdit: Int) {
                    requireActivity().runOnUiThread {
                        btn_edit_auto.gone()
                        view_auto_edit.gone()
                        cancelModeEditAuto()
                        linear_preview.gone()
                        requireView().findViewById<View>(R.id.view_gone).gone()
                        requireView().findViewById<LinearLayout>(R.id.search_page).gone()
                        search_page.setOnClickListener {}
                    }
                }
            })
        }

        initEvent()
        eventOfToolbarEdit(this)
        mPageSlider?.setListener(PdfSeekbarListener(this))
        txt_title_pdf?.text = mFileName
        initEventViewAuto()
        loadBanner()
        // The one-off redraw runs after msRedraw milliseconds, giving the newly added view time to
        // lay out.
        Handler().postDelayed(runnable, msRedraw.toLong())
        gotoPage()
    }

    @Synchronized
    fun <T> ArrayList<T>.addSynchronizeList(item: T) {
        this.add(item)
    }

    /**
     * Renders every page into a full-size ARGB_8888 bitmap on Dispatchers.Default, so memory grows
     * with page size. A 612 by 792 point page takes 612 × 792 × 4 = 1,938,816 bytes. Starting a
     * new run cancels the previous job and clears the list first.
     */
    private fun initPreviewPage10Coroutine() {
        jobPreview.cancel()
        jobPreview = Job()
        listPdfBitmap.clear()
        CoroutineScope(Dispatchers.Default + jobPreview).launch {
            // If core is null, or becomes null during the loop as onDestroy sets it, the coroutine
            // ends quietly.
            val countPages = core?.countPages() ?: return@launch
            for (i in 0 until countPages) {
                val pageCore = core ?: return@launch
                val pageSize = pageCore.getPageSize(i)
                pdfWidth = pageSize.x.toInt()
                pdfHeight = pageSize.y.toInt()
                // Render the whole page into its own preview bitmap
                val bitmap = Bitmap.createBitmap(pdfWidth, pdfHeight, Bitmap.Config.ARGB_8888)
                pageCore.drawPage(bitmap, i, pdfWidth, pdfHeight, 0, 0, pdfWidth, pdfHeight, pageCore.Cookie())
                bitmapPreview = bitmap
                // A cancelled render stops here, so it adds nothing after the next one cleared the list.
                ensureActive()
                listPdfBitmap.addSynchronizeList(bitmap)
                // The adapter is created only once, after the last page, so it receives the
                // complete list; later runs reuse it, tell it the list was refilled and scroll.
                if (i == countPages - 1) {
                    withContext(Dispatchers.Main) {
                        // Adapter and scroll updates are skipped while the fragment is stopped;
                        // the bitmaps stay in listPdfBitmap.
                        if (inLive) {
                            if (adapterPreview == null) {
                                adapterPreview =
                                    PreviewAdapter(requireContext(), this@PdfFragment, listPdfBitmap)
                                rvPreview?.adapter = adapterPreview
                            }
                            adapterPreview?.notifyDataSetChanged()
                            // Scrolls the strip to the last page, as i equals countPages - 1 here.
                            rvPreview?.smoothScrollToPosition(i)
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves auto edit mode and brings back the edit button and page search; used by the back
     * arrow, back press and cantEdit.
     */
    private fun cancelModeEditAuto() {
        isModeAutoOn = false
        btn_edit_auto.show()
        search_page?.show()
        view_auto_edit?.gone()
        actionCancelModeAuto()
    }

    /**
     * Wires the page-jump controls: view_gone closes the thumbnail strip, search_page opens either
     * the strip or the number panel, and the close icon, mask, clear icon and tvFind act on the
     * number panel.
     */
    private fun gotoPage() {
        view_gone.setOnClickListener {
            linear_preview?.gone()
            view_gone.gone()
            btn_edit_auto.show()
            search_page?.show()
            seekBarPreview?.show()
        }
        edNamePdf.addTextChangedListener(this)
        search_page?.setOnClickListener {
            btn_edit_auto?.gone()
            // Under 10 pages the thumbnail strip opens and is re-rendered; otherwise the number
            // panel opens over a blurred background with the keyboard up.
            if (core!!.countPages() < 10) {
                logEvent("PDF_Edit1", "Search Page", "Quick Search")
                linear_preview?.visibility = View.VISIBLE
                view_gone.show()
                search_page?.gone()
                seekBarPreview?.gone()
                initPreviewPage10Coroutine()
            } else {
                logEvent("PDF_Edit1", "Search Page", "Number search")
                menuOption_pdf.show(false)
                menuDetail.show(false)
                blur_goPage.show(true)
                maskGoPage.show(true)
                blur_goPage.setBlurEnabled(true)
                // showDialog makes the next back press close the panels instead of leaving the
                // screen.
                showDialog = true
                edNamePdf.requestFocus()
                showKeyboard2()
                layout_goto_page?.visibility = View.VISIBLE
                // Reuses the current page label, so "3 / 12" becomes "3 / 12 pages".
                tvPage_goPage?.text = tvPage.text.toString() + " pages"
            }
        }
        ivCloseMenuRename?.setOnClickListener {
            hideLayoutGoPage()
        }
        maskGoPage?.setOnClickListener {
            hideLayoutGoPage()
        }
        ivDelete_Edt.setOnClickListener {
            edNamePdf.setText("")
        }
        tvFind.setOnClickListener(GotoPageClickListener(this))
    }

    private fun initEvent() {
        // The keyboard listener's handle is kept so onDestroy can unregister it.
        activity?.let { activity ->
            unregistrar = KeyboardVisibilityEvent.registerEventListener(activity, KeyboardVisibilityListener(this))
        }

        // Entering auto edit mode first cancels any search, then hides the edit button and page
        // search and slides the auto edit panel up over 500 ms.
        btn_edit_auto.setOnClickListener {
            actionCancelSearch(this)
            isModeAutoOn = true
            btn_edit_auto.gone()
            search_page?.gone()
            YoYo.with(Techniques.SlideInUp)
                .duration(500)
                .playOn(requireView().findViewById(R.id.view_auto_edit))
            requireView().findViewById<RelativeLayout>(R.id.view_auto_edit)?.show()
            linear_preview?.gone()
        }

        // While auto edit mode is on, the back arrow only leaves that mode; otherwise it acts like
        // the system back press.
        img_back_edit.setPreventDoubleClickScaleView {
            if (isModeAutoOn) cancelModeEditAuto()
            else
                onFragmentBackPressed()
        }

        img_more_edit.setPreventDoubleClickScaleView {
            showMenuOption(true)
        }

        ivClose_Option_pdf.setPreventDoubleClickScaleView {
            showMenuOption(false)
        }

        layoutDetail2.setPreventDoubleClickScaleView {
            logEvent("PDF_Edit1", "Edit_Clicked", "edit")
            showMenuOption(false)
            showDetailOption(true)
            // view_auto_edit being shown selects the free-mode analytics event name; the same
            // check is used in the share and favourite handlers.
            if (view_auto_edit.isShown) {
                logEvent("PDF_EditFreemode", "More_Option", "Details")
            } else {
                logEvent("PDF_Edit1", "More_Option", "Details")
            }
        }

        ivCloseMenuDetail.setPreventDoubleClickScaleView {
            showDetailOption(false)
        }

        layoutShare2.setPreventDoubleClickScaleView {
            logEvent("PDF_Edit1", "More Option", "Share File")
            showMenuOption(false)
            if (view_auto_edit.isShown) {
                logEvent("PDF_EditFreemode", "More_Option", "Share_File")
            } else {
                logEvent("PDF_Edit1", "More_Option", "Share_File")
            }
            // Replaces the VM policy with one that has no detections or penalties, so the raw-path
            // fallback below is not reported by StrictMode.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            val sharingIntentPdf = Intent(Intent.ACTION_SEND)
            sharingIntentPdf.type = "application/pdf"
            // The file is built from the document's stored uri string, or from the current uri
            // when there is no document.
            val f: File = File(proPdfDocument?.uri ?: uri.toString())
            try {
                // The authority is the package name plus ".provider". getUriForFile throws
                // IllegalArgumentException for a file outside the provider's configured paths,
                // which sends the share to the catch block.
                val contentUri = FileProvider.getUriForFile(
                    requireActivity(),
                    requireActivity().packageName + ".provider",
                    f
                )
                sharingIntentPdf.putExtra(Intent.EXTRA_STREAM, contentUri)
                sharingIntentPdf.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                sharingIntentPdf.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                startActivity(
                    Intent.createChooser(
                        sharingIntentPdf,
                        "Share PDF using.."
                    )
                )
            } catch (e: Exception) {
                // The fallback puts the raw path string as the stream extra and still opens the
                // chooser.
                sharingIntentPdf.putExtra(Intent.EXTRA_STREAM, proPdfDocument?.uri ?: uri.toString())
                sharingIntentPdf.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                sharingIntentPdf.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                startActivity(
                    Intent.createChooser(
                        sharingIntentPdf,
                        "Share PDF using.."
                    )
                )
            }
        }

        layoutFavorite2.setPreventDoubleClickScaleView {
            showMenuOption(false)
            toggleFavourite()
            // checkFavorite is flipped after toggleFavourite, so the "Check" events below fire
            // only when the file has just become a favourite.
            checkFavorite = !checkFavorite
            if (view_auto_edit.isShown) {
                logEvent("PDF_EditFreemode", "More_Option", "Favorite")
                if (checkFavorite)
                    logEvent("Favorite_Check", "Check", "Inside_pdf")

            } else {
                logEvent("PDF_Edit1", "More_Option", "Favorite")
                if (checkFavorite)
                    logEvent("PDF_Edit1", "Check", "Inside_pdf")

            }
        }

    }

    /**
     * isEdit and isFavourite do not change the outcome. With neither a rating nor feedback
     * recorded and isShowToday false, the rate dialog flag is set and the screen leaves at once;
     * every other case goes through check60s.
     */
    private fun handleBackPressed(
        isEdit: Boolean,
        isFavourite: Boolean,
        isRate: Boolean,
        isFb: Boolean,
        isShowToday: Boolean
    ) {
        if (!isRate && !isFb) {
            if (isShowToday) {
                check60s()
            } else {
                homeViewModel.setShowDialogRate(true)
                popBackFragment()
            }
        } else {
            check60s()
        }
    }

    /**
     * Navigation is posted 150 ms later on this thread's looper, and any exception from pop is
     * dropped.
     */
    fun popFragment() {
        Handler().postDelayed({
            try {
                pop()
            } catch (ignore: Exception) {
            }
        }, 150)
    }

    /**
     * Both open functions assign the field core as well as returning it, and return null on any
     * exception, so callers can test the result alone.
     */
    private fun openBuffer(
        buffer: ByteArray?,
        magic: String?
    ): MuPDFCore? {
        try {
            core = MuPDFCore(mContext, buffer, magic)
            // Resets MuPDF's shared outline data so the new document starts without an outline.
            OutlineActivityData.set(null)
        } catch (e: Exception) {
            return null
        }
        return core
    }

    private fun openFile(path: String): MuPDFCore? {
        val lastSlashPos = path.lastIndexOf('/')
        // Sets mFileName from the path's last segment, overriding any name set earlier in initPDF.
        mFileName = if (lastSlashPos == -1) path
        else path.substring(lastSlashPos + 1)
        try {
            core = MuPDFCore(mContext, path)
            OutlineActivityData.set(null)
        } catch (e: Exception) {
            return null

        }
        Log.d(TAG, "openFile: done")
        return core
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Keeps the activity as the context used by the open, read and keyboard code.
        mContext = activity
    }

    /**
     * Tear-down order: stop the time ticker, unregister the keyboard listener, cancel thumbnail
     * rendering and background threads, release the reader's views, then drop the callback and
     * core so the thumbnail job sees null and stops.
     */
    override fun onDestroy() {
        countTimeHandler?.removeCallbacksAndMessages(null)
        unregistrar?.unregister()
        jobPreview.cancel()
        PhotorThread.getInstance().removeAllBackgroundThreads()
        mDocView?.releaseView()
        mDocView?.applyToChildren(ReleaseViewMapper())
        mDocView?.setEventCallback(null)
        eventCallback = null
        core = null
        System.gc()
        super.onDestroy()
    }

    /**
     * Back press priority: hide the popup menu, then close open panels, then leave auto edit mode,
     * then cancel search; only when none of these apply does it read the adapter's edited flag and
     * go to handleBackPressed.
     */
    override fun onFragmentBackPressed() {
        MyPopupMenu.getInstance(context).hideMenu()
        if (showDialog) {
            showMenuOption(false)
            showDetailOption(false)
            hideLayoutGoPage()

        } else {
            if (isModeAutoOn) {
                cancelModeEditAuto()
            } else {
                if (isModeSearch) {
                    actionCancelSearch(this)
                } else {
                    context?.let {
                        // The cast assumes the reader's adapter is the MuPDFPageAdapter set in
                        // actionOpenPdf.
                        isEdit = if (mDocView != null) {
                            (mDocView!!.adapter as MuPDFPageAdapter).isEdited
                        } else {
                            false
                        }
                        handleBackPressed(
                            isEdit,
                            isFavourite,
                            PrefUtil.isRated(it),
                            PrefUtil.isFeedback(it),
                            Constants.isShowToday
                        )
                    }
                }
            }
        }
    }

    /**
     * A thumbnail tap jumps to that page and restores the controls hidden when the strip opened.
     */
    override fun onItemSelected(position: Int) {
        if (view_auto_edit.isShown) {
            logEvent("PDF_EditFreemode", "Search_Page", "Quick_Search")
        } else {
            logEvent("PDF_Edit1", "Search_Page", "Quick_Search")
        }
        mDocView?.setDisplayedViewIndex(position)
        linear_preview?.visibility = View.GONE
        search_page?.show()
        view_gone?.gone()
        btn_edit_auto?.show()
        seekBarPreview?.show()
    }

    override fun onResume() {
        super.onResume()
        inLive = true
        // Constants.checkInter is reset on each resume unless Constants.clickInter is set.
        if (!Constants.clickInter) {
            Constants.checkInter = false
        }
    }

    override fun onStop() {
        // Marks the fragment as not live before stopping, so pending reader and thumbnail
        // callbacks leave the views alone.
        inLive = false
        super.onStop()
    }


    /**
     * Stores the picker and starts ChoosePDFActivity with a key-file pick action under
     * FILEPICK_REQUEST.
     */
    override fun performPickFor(picker: FilePicker) {
        mFilePicker = picker
        val intent =
            Intent(mContext, ChoosePDFActivity::class.java)
        intent.action = "com.artifex.mupdfdemo.PICK_KEY_FILE"
        startActivityForResult(intent, FILEPICK_REQUEST)
    }

    private fun pop() {
        // Opened from a folder, the flag is cleared and home is navigated to as a new destination;
        // otherwise the back stack is popped down to home, keeping home.
        if (Common.isOpenFromFolder) {
            Common.isOpenFromFolder = false
            findNavController().navigate(R.id.homeFragment)
        } else
            findNavController().popBackStack(R.id.homeFragment, false)
    }

    companion object {
        private const val TAG = "MuPDFFragment"
        const val PARAM_PATH_PDF = "paramPathPdf"
        const val PARAM_PATH_PDF2 = "paramPathPdf2"
        const val PARAM_MODE_SIGN = "doSign"
    }

    /**
     * With a document open, leaving always goes through savePdf, which pops when its background
     * work completes; without one, it pops right away.
     */
    private fun popBackFragment() {
        if (oneTimeBack) return
        oneTimeBack = true
        if (core != null) {
            savePdf()
        } else {
            pop()
        }
    }

    /**
     * Saves to the document's own URI (or, opened from another app, the file it was opened from) on
     * a background thread, and only if the PDF was edited. A failed save is told and navigation
     * still happens once the work completes.
     */
    private fun savePdf() {
        showDialogSaving()
        PhotorThread.getInstance()
            .runBackground(object : PhotorThread.IBackground {
                override fun doingBackground() {
                    if (core != null && core!!.hasEditedPdf()) {
                        try {
                            core!!.savePDFNew(proPdfDocument?.uri ?: uri.toString())
                        } catch (ignored: Exception) {
                            // doingBackground runs off the main thread, so the toast is posted to
                            // the main looper.
                            Handler(Looper.getMainLooper()).post { displayToast("Can't save file") }
                        }
                    }
                }

                override fun onCancel() {}
                // The saving dialog is dismissed and navigation runs whether the save happened,
                // was skipped or failed.
                override fun onCompleted() {
                    hideDialogSaving()
                    pop()
                }
            })
    }

    fun hideDialogSaving() {
        savingDialog?.dismiss()
    }

    /**
     * Fills the detail panel from the document. A file already marked favourite shows the
     * unfavourite icon and label, so the option always offers the opposite of the current state.
     */
    private fun setData(item: ProPdfDocument) {
        requireView().findViewById<TextView>(R.id.tvFildename_detail).text = item.name
        requireView().findViewById<TextView>(R.id.tvLastmodified_detail).text =
            getDate(item.lastModifiedDate)
        requireView().findViewById<TextView>(R.id.tvSize_detail).text =
            Formatter.formatFileSize(
                context,
                item.size
            )
        requireView().findViewById<TextView>(R.id.tvPath_detail).text = item.uri
        if (item.isFavorite) {
            requireView().findViewById<ImageView>(R.id.ivFavoriteOption2)
                .setImageResource(R.drawable.ic_unfavorite)
            requireView().findViewById<TextView>(R.id.tvFavourite2)
                .setText(R.string.unfavorite)
        } else {
            requireView().findViewById<ImageView>(R.id.ivFavoriteOption2)
                .setImageResource(R.drawable.ic_favorite)
            requireView().findViewById<TextView>(R.id.tvFavourite2)
                .setText(R.string.favorite)
        }
    }

    /**
     * With unsaved changes, the saving dialog appears, core.save runs on Dispatchers.IO, and
     * showAdBackPressAd is then called from that IO coroutine; without changes, actionShowADInter
     * runs directly.
     */
    private fun showAdBackPress() {
        if (core != null && core!!.hasChanges()) {
            showDialogSaving()
            CoroutineScope(Dispatchers.IO).launch {
                core?.save()
                showAdBackPressAd()
            }
        } else {
            actionShowADInter()
        }
    }


    /**
     * Each call builds a new non-cancellable dialog and replaces savingDialog, so hideDialogSaving
     * dismisses only the latest one. A failure to show it is dropped.
     */
    private fun showDialogSaving() {
        context?.let {
            savingDialog = AlertDialog.Builder(it).setView(R.layout.layout_saving)
                .setCancelable(false).create()
            savingDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            try {
                savingDialog?.show()
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Formats epoch milliseconds with the default locale and time zone.
     */
    private fun getDate(date: Long): String {
        return java.text.SimpleDateFormat("MM/dd/yyyy").format(date)
    }

    private fun showKeyboard2() {
        val imm = mContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edNamePdf, 0)
    }

    /**
     * Writes the same "n / total" text to the label and the slider; index 0 of a 12-page file
     * gives "1 / 12".
     */
    fun updatePageNumView(
        index: Int
    ) {
        if (core == null) {
            return
        }
        totalPage = core!!.countPages()
        val pageNumber = java.lang.String.format("%d / %d", index + 1, totalPage)
        mPageNumberView!!.text = pageNumber
        mPageSlider?.text = pageNumber
    }

    /**
     * Without ad removal, a stay longer than Constants.timeToShowAd seconds leads to
     * showAdBackPress. If that value were 60, more than 60,000 ms, or 61 ticks, would be needed; a
     * shorter stay leaves directly.
     */
    private fun check60s() {
        if (!Constants.removeAds) {
            if (countTime > Constants.timeToShowAd * 1000) {
                showAdBackPress()
            } else {
                popBackFragment()
            }
        } else {
            popBackFragment()
        }
    }

    /**
     * Undoes the number panel opened from search_page: clears the overlay flag, blur, mask, text
     * and keyboard. The edit button comes back only if the document can be edited and auto edit
     * mode is not showing, and the banner only if it loaded.
     */
    fun hideLayoutGoPage() {
        showDialog = false
        blur_goPage.show(false)
        maskGoPage.show(false)
        blur_goPage.setBlurEnabled(false)
        // mDocView is dereferenced with !!, so this is only called after actionOpenPdf has created
        // the reader.
        if (mDocView!!.isCanEdit()) {
            if (!view_auto_edit.isShown) {
                btn_edit_auto?.show()
            }
        }
        layout_goto_page?.gone()
        edNamePdf.setText("")
        hideKeyboard()
        if (!isBannerLoadFail) {
            viewGroupAds.show()
        }
    }

    override fun afterTextChanged(c: Editable) {


    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    /**
     * The clear icon shows only while the page field has text.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (edNamePdf.text.length > 0) {
            ivDelete_Edt?.show()
        } else ivDelete_Edt?.gone()
    }

}
