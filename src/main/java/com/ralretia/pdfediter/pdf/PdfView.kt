/*
 * Hosts a MuPDF document in a custom View. setPath creates the MuPDFCore and asks for a password
 * when needed; open then stores it and builds a horizontal or vertical PdfBase layout sized to the
 * view. PdfView implements PdfPageCallback, so the layout reports page changes, scrolls, flings
 * and menu events here, and most of them are forwarded to the PdfViewCallback while the overlay's
 * scroll bar and page bar are updated. onDraw paints the pages, then the search hits, then the
 * pop-up menu. Touches go to the page bar, scroll bar and menu before the layout, and page-by-page
 * modes snap to a page when a gesture ends.
 */
package com.ralretia.pdfediter.pdf

import android.app.AlertDialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.ralretia.pdfediter.R
import com.ralretia.pdfediter.pdf.menu.DefaultEditMenu
import com.ralretia.pdfediter.pdf.menu.MyPopupMenu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The PDF viewer: opens a file (asking for its password when it has one), shows its pages in the
 * chosen mode, and gives search, the page bar, the scroll bar (drawn on an OnTopView), text
 * selection, annotations and saving; it reports to its PdfViewCallback.
 */
class PdfView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), PdfPageCallback {

    /**
     * Null until a document opens; pdfBase is rebuilt from it whenever the mode or the view's size
     * changes.
     */
    private var core: MuPDFCore? = null
    private var pdfBase: PdfBase? = null
    private var pdfMode = PdfViewMode.TYPE_VERTICAL_CONTINUOUS
    private var autoMode = PdfViewAutoMode.TYPE_AUTO_NONE
    private var pdfViewCallback: PdfViewCallback? = null
    private var onTopView: OnTopView? = null
    private var searchResults: List<Search.SearchModel> = emptyList()
    /**
     * Position of the current hit within searchResults; onDraw marks the hit whose own index
     * equals it.
     */
    private var searchIndex = 0
    /**
     * Velocities of the last fling in the current gesture, stored by onFling and cleared on each
     * ACTION_DOWN so a page-by-page snap never reuses an earlier gesture's fling.
     */
    private var flingX = 0f
    private var flingY = 0f
    private val paintSearch = Paint().apply { color = Color.argb(90, 255, 152, 0) }
    private val paintSearchCurrent = Paint().apply { color = Color.argb(120, 244, 67, 54) }

    /**
     * Dragging the thumb scrolls the layout to the given fraction and redraws the pages; the first
     * lambda only repaints the overlay.
     */
    private val scrollBar = ScrollBar({ onTopView?.postInvalidate() }) { pdfBase?.scrollTo(it); postInvalidate() }
    /**
     * Hidden at start; choosing a page in the bar jumps there with animation.
     */
    private val pageBarLeft = PageBarLeft(
        { onTopView?.postInvalidate() },
        { pdfViewCallback?.showPageBar(it) },
        { setCurrentPage(it, true) }
    ).also { it.setShowPageBar(false, true) }

    val pageCount: Int
        get() = core?.countPages() ?: 0

    val currentPage: Int
        get() = pdfBase?.currentPagePosition ?: 0

    fun setPdfViewCallback(callback: PdfViewCallback) {
        pdfViewCallback = callback
    }

    fun setOnTopView(view: OnTopView) {
        onTopView = view
        view.setScrollBar(scrollBar)
        view.setPageBarLeft(pageBarLeft)
    }

    /** Opens the file; a damaged one reports failure, one with a password asks for it first. */
    fun setPath(path: String) {
        // Any exception while opening, such as from a damaged or unreadable file, is reported as a
        // failed open without a password.
        val muPDFCore = try {
            MuPDFCore(context, path)
        } catch (e: Exception) {
            pdfViewCallback?.openStatus(false, false)
            return
        }
        if (muPDFCore.isNeedPassword) askPassword(muPDFCore, null) else open(muPDFCore, false)
    }

    /**
     * A wrong password shows the dialog again with an error message, as many times as needed;
     * cancelling reports failure with isFileNeedPassword set.
     */
    private fun askPassword(muPDFCore: MuPDFCore, message: String?) {
        val input = EditText(context).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
        AlertDialog.Builder(context)
            .setTitle(R.string.pdfediter_enter_password)
            .setMessage(message)
            .setView(input)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (muPDFCore.authenticatePassword(input.text.toString())) open(muPDFCore, true)
                else askPassword(muPDFCore, context.getString(R.string.pass_incorrect))
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> pdfViewCallback?.openStatus(false, true) }
            .show()
    }

    private fun open(muPDFCore: MuPDFCore, isFileNeedPassword: Boolean) {
        // core must be set before initPdfBase, which does nothing without it.
        core = muPDFCore
        pageBarLeft.setCore(muPDFCore)
        initPdfBase()
        pdfViewCallback?.openStatus(true, isFileNeedPassword)
    }

    /** Lays the pages out again in the current mode, keeping the current page. */
    private fun initPdfBase() {
        val muPDFCore = core ?: return
        // Before the first layout the view has no size; onSizeChanged calls this again, so a file
        // opened early is still laid out.
        if (width == 0 || height == 0) return
        // Read from the old layout before it is released; it is 0 when no layout exists yet.
        val page = currentPage
        pdfBase?.release()
        pdfBase = (if (isHorizontal()) PdfHorizontalContinuous(context, this) else PdfVerticalContinuous(context, this)).also {
            it.typeAuto = autoMode
            it.initData(muPDFCore, width, height)
            it.setCurrentPage(page, false)
        }
        invalidate()
    }

    private fun isHorizontal() =
        pdfMode == PdfViewMode.TYPE_HORIZONTAL_CONTINUOUS || pdfMode == PdfViewMode.TYPE_HORIZONTAL_PAGE_BY_PAGE

    /**
     * Page-by-page modes share the continuous layout classes; only the snapping in onTouchEvent
     * sets them apart.
     */
    private fun isPageByPage() =
        pdfMode == PdfViewMode.TYPE_VERTICAL_PAGE_BY_PAGE || pdfMode == PdfViewMode.TYPE_HORIZONTAL_PAGE_BY_PAGE

    fun setPdfMode(mode: PdfViewMode) {
        if (mode == pdfMode) return
        pdfMode = mode
        initPdfBase()
    }

    fun getAutoMode(): PdfViewAutoMode = autoMode

    /** Changing the mode drops the selection and the menu. */
    fun setAutoMode(mode: PdfViewAutoMode) {
        autoMode = mode
        pdfBase?.let {
            it.typeAuto = mode
            it.currentTextSelectPage?.clearSelect()
            it.drawMenu = false
        }
        invalidate()
    }

    fun setCurrentPage(page: Int, isAnim: Boolean) {
        pdfBase?.setCurrentPage(page, isAnim)
    }

    fun showPageBar(isShow: Boolean) {
        pageBarLeft.setShowPageBar(isShow)
    }

    fun setShowScrollBar(isShow: Boolean) {
        scrollBar.setShow(isShow)
    }

    /** Finds the text on every page; the hits are marked and the first one's page shown. */
    fun search(text: String) {
        // Without an open document the search reports failure with zero hits.
        val muPDFCore = core ?: return pdfViewCallback?.searchResultCount(false, 0) ?: Unit
        Search(muPDFCore).search(text, { _, _, _ -> }) { list ->
            searchResults = list
            searchIndex = 0
            pdfViewCallback?.searchResultCount(true, list.size)
            list.firstOrNull()?.let { setCurrentPage(it.pageIndex, true) }
            invalidate()
        }
    }

    fun clearSearch() {
        searchResults = emptyList()
        invalidate()
    }

    fun nextSearchResult() = goToSearchResult(searchIndex + 1)

    fun preSearchResult() = goToSearchResult(searchIndex - 1)

    /** Steps through the hits in order, from the last back to the first. */
    private fun goToSearchResult(index: Int) {
        if (searchResults.isEmpty()) return
        // Wraps both ways: with 5 hits, stepping back from 0 gives (-1 + 5) % 5 = 4, and stepping
        // on from 4 gives 0.
        searchIndex = (index + searchResults.size) % searchResults.size
        setCurrentPage(searchResults[searchIndex].pageIndex, true)
        pdfViewCallback?.changeSearchResult(searchIndex, searchResults.size)
        invalidate()
    }

    /** Writes the annotations back into the file, off the main thread, then reports. */
    fun save() {
        val muPDFCore = core ?: return pdfViewCallback?.saveStatus(false) ?: Unit
        CoroutineScope(Dispatchers.IO).launch {
            // An unedited document counts as saved without writing. The lock on the core excludes
            // other code that synchronises on it during the save, and saveStatus is then called
            // from the IO dispatcher's thread.
            val isSuccess = synchronized(muPDFCore) { !muPDFCore.hasEdit() || muPDFCore.saveFile() }
            pdfViewCallback?.saveStatus(isSuccess)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scrollBar.setScreenSize(w, h)
        pageBarLeft.setScreenSize(w, h)
        initPdfBase()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.rgb(224, 224, 224))
        val base = pdfBase ?: return
        base.draw(canvas)
        searchResults.forEach { result ->
            val page = base.listPage.getOrNull(result.pageIndex) ?: return@forEach
            val paint = if (result.index == searchIndex) paintSearchCurrent else paintSearch
            // The hit's quads are passed through page.toScreen before drawing, so the marks use
            // the page's current on-screen placement.
            result.listQuad.forEach { canvas.drawRect(page.toScreen(it), paint) }
        }
        if (base.drawMenu) MyPopupMenu.getInstance(context).draw(canvas)
    }

    /** The page bar, the scroll bar and an open menu take their touches first. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a layout the event is still consumed; every path returns true, so the whole
        // gesture keeps coming to this view.
        val base = pdfBase ?: return true
        if (pageBarLeft.touch(event) || scrollBar.touch(event)) return true
        if (base.drawMenu && MyPopupMenu.getInstance(context).touch(event)) return true
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            flingX = 0f
            flingY = 0f
        }
        // The layout must see the event first: a fling it detects calls onFling, which sets the
        // flingX and flingY read just below.
        base.touch(event)
        // page by page: a swipe turns one page, anything else brings the nearest page back in place
        if (isPageByPage() && event.actionMasked == MotionEvent.ACTION_UP && (base.listPage.firstOrNull()?.scale ?: 0f) <= 1.01f) {
            base.cancelAnim()
            // Only the velocity along the mode's axis counts, and only when it dominates. In a
            // horizontal mode, flingX = -2000 with flingY = 100 gives step 1, so page 3 goes to
            // page 4; the result is clamped to the first and last page.
            val velocity = if (isHorizontal()) flingX.takeIf { abs(it) > abs(flingY) } else flingY.takeIf { abs(it) > abs(flingX) }
            val step = when {
                velocity == null || velocity == 0f -> 0
                velocity < 0 -> 1
                else -> -1
            }
            base.goToPage((base.currentPagePosition + step).coerceIn(0, base.listPage.size - 1))
        }
        return true
    }

    override fun updateView() = postInvalidate()

    /**
     * Keeps the page bar, the screen's callback and the overlay in step whenever the layout's
     * current page changes.
     */
    override fun changePage(position: Int) {
        pageBarLeft.setPagePosition(position)
        pdfViewCallback?.changePage(position, pageCount)
        onTopView?.postInvalidate()
    }

    /**
     * Scroll fractions from the layout move the thumb as well as reaching the screen.
     */
    override fun onScroll(distance: Float) {
        scrollBar.setScroll(distance)
        pdfViewCallback?.onScroll(distance)
    }

    override fun onFling(velocityX: Float, velocityY: Float) {
        flingX = velocityX
        flingY = velocityY
        pdfViewCallback?.onFling(velocityX, velocityY)
    }

    override fun clickPage() {
        pdfViewCallback?.clickPage()
    }

    override fun onZoomMax() {
        pdfViewCallback?.onZoomMax()
    }

    override fun onZoomMin() {
        pdfViewCallback?.onZoomMin()
    }

    override fun openBrowse(link: String) {
        pdfViewCallback?.openBrowse(link)
    }

    override fun showPopUp() {
        pdfViewCallback?.showPopupMenu()
    }

    override fun onClickToPopupMenu(item: DefaultEditMenu) {
        pdfViewCallback?.onClickToPopUpMenu(item)
    }

    override fun onRemoveAnnotation(item: DefaultEditMenu) {
        pdfViewCallback?.onRemoveAnnotation(item)
    }
}
