/*
 * Holds what every page layout shares: the pages, the placement matrix, the touch and auto modes,
 * and the page whose text is selected. Subclasses supply the layout itself through the abstract
 * methods. Touches arrive as down, move and up calls plus the gesture detector; typeTouch, chosen
 * on down, decides what moves and ups do. Taps, long presses and flings act only in move mode.
 * Selection, annotation marking and removal go through the Page objects, and results reach the
 * screen through callback.
 */
package com.ralretia.pdfediter.pdf

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import com.artifex.mupdf.fitz.PDFAnnotation

/**
 * A layout of the document's pages inside PdfView: the pages, the matrix that places them, the
 * touch state, text selection and annotation editing shared by every layout.
 */
abstract class PdfBase(val context: Context, val callback: PdfPageCallback) {
    var core: MuPDFCore? = null
    var width = 0
    var height = 0
    val listPage = mutableListOf<Page>()
    var srcPointF = FloatArray(0)
    var dstPointF = FloatArray(0)
    val pdfMatrix = Matrix()
    var currentPagePosition = 0
    /**
     * Pages within this many positions of the current one get sharp patches.
     */
    val pageLoad = 2
    val minScale = 1f
    val maxScale = 4f
    /**
     * Chosen on down and read on move and up.
     */
    var typeTouch = PdfViewTouchMode.TYPE_TOUCH_MOVE
    var typeAuto = PdfViewAutoMode.TYPE_AUTO_NONE
    var currentTextSelectPage: Page? = null
    var currentPageAnnotation: Page? = null
    val currentListAnnotation = mutableListOf<PDFAnnotation>()
    var updateAnnotationSuccess = true
    var beforeTimeDeleteAnnotation = 0L
    var drawMenu = false
    var drawGrass = false
    val handler = Handler(Looper.getMainLooper())

    /**
     * 0 until a core is set.
     */
    val pageCount: Int
        get() = core?.countPages() ?: 0

    val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Taps are handled only in move mode, so they are ignored while selecting, scaling or
            // removing.
            if (typeTouch == PdfViewTouchMode.TYPE_TOUCH_MOVE) tap(e)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            if (typeTouch == PdfViewTouchMode.TYPE_TOUCH_MOVE && typeAuto == PdfViewAutoMode.TYPE_AUTO_NONE) longPress(e)
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (typeTouch == PdfViewTouchMode.TYPE_TOUCH_MOVE) {
                fling(e1, e2, velocityX, velocityY)
                // The layout flings first, then the callback is told of the velocity.
                callback.onFling(velocityX, velocityY)
            }
            return true
        }
    })

    abstract fun initData(muPDFCore: MuPDFCore, viewWidth: Int, viewHeight: Int)
    abstract fun draw(canvas: Canvas)
    abstract fun changePage(position: Int)
    abstract fun setCurrentPage(position: Int, isAnim: Boolean)
    abstract fun scrollTo(position: Float)
    abstract fun release()
    abstract fun updateScroll()
    abstract fun fling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float)
    abstract fun touch(event: MotionEvent): Boolean
    abstract fun cancelAnim()
    abstract fun updatePage(isScale: Boolean = false)
    abstract fun endAnimZoom()

    /** The page's size in points. */
    fun getPageSize(position: Int): RectF =
        core?.getPageSize(position)?.let { RectF(0f, 0f, it.x, it.y) } ?: RectF()

    /** Brings the page into place even when it already is the current one. */
    fun goToPage(position: Int) {
        // -1 matches no page index, so the target never counts as already current.
        currentPagePosition = -1
        setCurrentPage(position, true)
    }

    fun loadHighQualityPage() {
        listPage.forEach {
            // With current page 5 and pageLoad 2, pages 3 to 7 load patches.
            if (kotlin.math.abs(it.position - currentPagePosition) <= pageLoad) it.loadImageScale()
        }
    }

    /** A finger goes down: on a selection handle, or (in an auto mode) on text or a mark to erase. */
    fun downTouchEvent(event: MotionEvent) {
        val selectPage = currentTextSelectPage
        // Handles are checked before anything else, so a drag from a handle carries on the
        // selection; a hidden selection's handles do not count.
        if (selectPage != null && !selectPage.isClearSelect && selectPage.touchHandle(event.x, event.y)) {
            typeTouch = PdfViewTouchMode.TYPE_TOUCH_SELECT
            drawMenu = false
            return
        }
        val page = listPage.firstOrNull { it.rectDraw.contains(event.x, event.y) } ?: return
        when (typeAuto) {
            PdfViewAutoMode.TYPE_AUTO_NONE -> {}
            PdfViewAutoMode.TYPE_AUTO_REMOVE_ANNOTATION ->
                if (page.getCurrentAnnotation(event.x, event.y, false).isNotEmpty()) {
                    typeTouch = PdfViewTouchMode.TYPE_TOUCH_REMOVE
                    autoRemoveAnnotation(event)
                }
            else -> if (page.startSelect(event.x, event.y)) {
                if (selectPage !== page) selectPage?.clearSelect()
                currentTextSelectPage = page
                typeTouch = PdfViewTouchMode.TYPE_TOUCH_SELECT
            }
        }
    }

    fun moveTouchEvent(event: MotionEvent, onMove: () -> Unit, onScale: () -> Unit) {
        when (typeTouch) {
            PdfViewTouchMode.TYPE_TOUCH_MOVE -> onMove()
            // Scaling needs two fingers; with one left, moves are ignored.
            PdfViewTouchMode.TYPE_TOUCH_SCALE -> if (event.pointerCount > 1) onScale()
            PdfViewTouchMode.TYPE_TOUCH_SELECT -> currentTextSelectPage?.moveSelect(event.x, event.y)
            PdfViewTouchMode.TYPE_TOUCH_REMOVE -> autoRemoveAnnotation(event)
        }
    }

    fun upTouchEvent(event: MotionEvent) {
        when (typeTouch) {
            PdfViewTouchMode.TYPE_TOUCH_SELECT ->
                if (typeAuto == PdfViewAutoMode.TYPE_AUTO_NONE) showMenuTouchUp(event) else autoAddAnnotation(event)
            PdfViewTouchMode.TYPE_TOUCH_SCALE -> listPage.firstOrNull()?.let {
                // The first page's scale is read as the zoom: with maxScale 4 the maximum is
                // reported from 3.96 up, and the minimum at 1.01 or below.
                if (it.scale >= maxScale * 0.99f) callback.onZoomMax()
                else if (it.scale <= minScale * 1.01f) callback.onZoomMin()
            }
            else -> {}
        }
    }

    /** A tap closes the menu or selection; else it opens a link or a mark's menu, or goes to the screen. */
    private fun tap(e: MotionEvent) {
        val selectPage = currentTextSelectPage
        // While a menu or selection is showing, a tap only dismisses it.
        if (drawMenu || (selectPage != null && !selectPage.isClearSelect)) {
            selectPage?.clearSelect()
            currentPageAnnotation?.clearAnnotation()
            currentListAnnotation.clear()
            drawMenu = false
            callback.updateView()
            return
        }
        // Order: a link first, then an annotation (only without an auto mode), then a plain page
        // click.
        if (checkHyperLink(e)) return
        if (typeAuto == PdfViewAutoMode.TYPE_AUTO_NONE && checkAnnotation(e)) return
        callback.clickPage()
    }

    /** A long press selects the word under the finger; dragging on moves the selection's end. */
    private fun longPress(e: MotionEvent) {
        val page = listPage.firstOrNull { it.rectDraw.contains(e.x, e.y) } ?: return
        // With no word under the finger, nothing changes.
        if (!page.selectWord(e.x, e.y)) return
        if (currentTextSelectPage !== page) currentTextSelectPage?.clearSelect()
        currentTextSelectPage = page
        typeTouch = PdfViewTouchMode.TYPE_TOUCH_SELECT
        showMenuAddAnnotation(e)
        callback.updateView()
    }
}
