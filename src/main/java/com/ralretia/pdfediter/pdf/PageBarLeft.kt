/*
 * Draws a column of page thumbnails on the left edge of a view and turns short taps on it into
 * page changes or into hiding the column. The host passes its size through setScreenSize and a
 * document through setCore. Both call initPage, which lays out one rect per page and then starts
 * loadBitmap. loadBitmap renders thumbnails on a background coroutine and posts each one to the
 * main thread. The callbacks let the host redraw, learn when the column is shown or hidden, and
 * switch pages.
 */
package com.ralretia.pdfediter.pdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.util.Log
import android.view.MotionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PageBarLeft(
    val updateView: () -> Unit,
    val onShow: (Boolean) -> Unit,
    val onChangePage: (Int) -> Unit
) {

    private var height = 1f
    private var width = 1f
    private var spaceTop = getDp(56)
    private var spacePage = getDp(8)
    private var pageWidth = getDp(56)
    private var backgroundWidth = getDp(72)
    private var borderRadius = getDp(2)
    private var textSpaceBottom = getDp(4)
    private val listRectPage = mutableListOf<RectF>()
    private val rectBackground = RectF()
    /**
     * Larger documents are not laid out: initPage stores pageCount and returns before rebuilding
     * listRectPage.
     */
    private var maxSizePage = 9
    private val paintBackground = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintPage = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintBitmap = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintSelect = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintText = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Index of the page under the last ACTION_DOWN, or -1 when that touch hit no page rect.
     */
    private var clickPosition = 0
    private var core: MuPDFCore? = null
    private var currentPage = 0
    private var pageCount = 0
    private var isShow = true
    private var job: Job? = null

    /**
     * Both maps are keyed by page index; drawPage draws a thumbnail only when both hold an entry
     * for it.
     */
    private var hashMapBm = HashMap<Int, Bitmap>()
    private var hashMapRectBm = HashMap<Int, Rect>()

    private val handler = Handler(Looper.getMainLooper())

    init {
        paintBackground.color = Color.parseColor("#F9F9F9")
        paintPage.color = Color.WHITE
        paintPage.setShadowLayer(getDp(1), 0f, 0f, Color.argb(80, 0, 0, 0))
        paintSelect.color = Color.RED
        paintSelect.style = Paint.Style.STROKE
        paintSelect.strokeWidth = getDp(1)
        paintText.color = Color.BLACK
        paintText.textSize = getDp(12)
        paintText.textAlign = Paint.Align.CENTER
    }

    fun setScreenSize(viewWidth: Int, viewHeight: Int) {
        this.width = viewWidth.toFloat()
        this.height = viewHeight.toFloat()
        rectBackground.set(0f, 0f, backgroundWidth, this.height)
        // If layout throws, it is tried once more after 1000 ms on the main looper, and a second
        // failure is ignored.
        try {
            initPage()
        } catch (e: Throwable) {
            handler.postDelayed({
                try {
                    initPage()
                } catch (e: Throwable) {

                }
            }, 1000)
        }
    }

    fun setCore(core: MuPDFCore) {
        this.core = core
        try {
            initPage()
        } catch (e: Throwable) {
            handler.postDelayed({
                try {
                    initPage()
                } catch (e: Throwable) {

                }
            }, 1000)
        }
    }

    fun setPagePosition(position: Int) {
        currentPage = position
    }

    fun setColorFilter(colorFilter: ColorFilter?) {
        paintBackground.colorFilter = colorFilter
        paintPage.colorFilter = colorFilter
        paintBitmap.colorFilter = colorFilter
        paintSelect.colorFilter = colorFilter
    }

    /**
     * isInit suppresses onShow, so the starting state can be applied without notifying the host.
     */
    fun setShowPageBar(isShowPageBar: Boolean, isInit: Boolean = false) {
        isShow = isShowPageBar
        updateView()
        if (!isInit) onShow(isShow)
        if (isShow) {
            loadBitmap()
        } else {
            clearBitmap()
        }
    }

    /**
     * Only the bitmaps are dropped; their source rects stay in hashMapRectBm, and drawPage needs
     * both before it draws.
     */
    private fun clearBitmap() {
        hashMapBm.clear()
    }

    private fun initPage() {
        // width and height start at 1, so a core set before setScreenSize is laid out against that
        // size and laid out again once the real size arrives.
        if (width == 0f || height == 0f || core == null) return
        pageCount = core?.countPages() ?: 0
        if (pageCount > maxSizePage) {
            return
        }
        listRectPage.clear()
        var top = spaceTop + spacePage
        var sumHeight = 0f
        for (i in 0 until pageCount) {
            val point = core?.getPageSize(i)
            val left = (backgroundWidth - pageWidth) / 2
            // Keeps the page's aspect ratio at a fixed width; a 612 x 792 page at pageWidth 56
            // gets a height of about 72.5. A null size gives height 0.
            val heightPage = pageWidth * (point?.y ?: 0f) / (point?.x ?: 1f)
            val rect = RectF(
                left,
                top,
                left + pageWidth,
                top + heightPage
            )
            listRectPage.add(rect)
            top += heightPage + spacePage
            sumHeight += heightPage
            Log.d("geee", "initPage:$i $top${rect.toShortString()}")
        }
        // Space left below spaceTop after every page and one spacePage gap per page are counted.
        val differentHeight = height - spaceTop - (spacePage * pageCount) - sumHeight
        var offset = 0f
        // Pages don't fit: shrink each one proportionally and shift it up by the height already removed
        if (differentHeight < 0) {
            // With 400 available and 500 of page height, ratio is 0.8. Each page keeps 80% of its
            // height and moves up by the total height already taken from the pages above it, so
            // the gaps stay spacePage.
            val ratio = (height - spaceTop - (spacePage * pageCount)) / sumHeight

            for (i in listRectPage.indices) {
                val rect = listRectPage[i]
                val newHeight = ratio * rect.height()
                val difference = rect.height() - newHeight
                rect.top = rect.top - offset
                rect.bottom = rect.top + newHeight
                offset += difference
            }
        }
        updateView()
        // Thumbnails are rendered only while the column is visible.
        if (isShow) loadBitmap()
    }

    /**
     * Paints the background, then each page's shadowed white rect, its thumbnail and its label,
     * and finally a red outline on currentPage.
     */
    fun draw(canvas: Canvas) {
        if (!isShow) return
        canvas.drawRect(rectBackground, paintBackground)
        for (i in listRectPage.indices) {
            val rect = listRectPage[i]
            canvas.drawRect(rect, paintPage)
            drawPage(canvas, i, rect)
            if (i == currentPage) {
                canvas.drawRoundRect(
                    rect,
                    borderRadius,
                    borderRadius,
                    paintSelect
                )
            }
        }
    }

    /**
     * Every event is consumed while the column is shown. A tap means ACTION_UP less than 200 ms
     * after the down; the up position is not checked. A tap on a page selects it, and a tap
     * anywhere else hides the column.
     */
    fun touch(event: MotionEvent): Boolean {
        if (!isShow) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                clickPosition = -1
                for (i in listRectPage.indices) {
                    val rect = listRectPage[i]
                    if (rect.contains(event.x, event.y)) {
                        clickPosition = i
                        break
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (event.eventTime - event.downTime < 200) {
                    if (clickPosition != -1) {
                        changePage(clickPosition)
                    } else {
                        hideView()
                    }
                }
            }
        }
        return true
    }

    /**
     * The source rect covers the whole bitmap, so the thumbnail is scaled into rectDraw even after
     * rectDraw was shrunk. The label, such as "2/5", is drawn whether or not a bitmap exists.
     */
    private fun drawPage(canvas: Canvas, position: Int, rectDraw: RectF) {
        val rect = hashMapRectBm[position]
        val bitmap = hashMapBm[position]
        if (rect != null && bitmap != null) {
            canvas.drawBitmap(
                bitmap,
                rect,
                rectDraw,
                paintBitmap
            )
        }
        canvas.drawText(
            "${position + 1}/$pageCount",
            rectDraw.centerX(),
            rectDraw.bottom - textSpaceBottom,
            paintText
        )
    }

    /**
     * Dropping the bitmaps frees them while hidden; setShowPageBar(true) renders them again.
     */
    private fun hideView() {
        isShow = false
        onShow(isShow)
        updateView()
        clearBitmap()
    }

    private fun changePage(position: Int) {
        if (currentPage == position) return
        // From touch, clickPosition equals position, so the tapped page becomes current.
        currentPage = clickPosition
        onChangePage(currentPage)
        updateView()
    }

    private fun loadBitmap() {
        if (core == null) return
        // Each call replaces the previous job with a new one that renders every page from the
        // start.
        job?.cancel()
        core?.let { core ->
            job = CoroutineScope(Dispatchers.Default).launch {
                for (i in 0 until pageCount) {
                    val point = core.getPageSize(i)
                    // a page that failed to load has no size and gets no thumbnail
                    if (point.x <= 0f || point.y <= 0f) continue
                    // Sized like the laid-out rect before any shrinking: pageWidth wide, with the
                    // height set by the page's aspect ratio.
                    val bitmap = Bitmap.createBitmap(
                        pageWidth.toInt(),
                        (pageWidth * point.y / point.x).toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    core.drawPage(
                        bitmap,
                        i, bitmap.width, bitmap.height,
                        0, 0, bitmap.width, bitmap.height
                    )

                    // the maps are read and cleared on the main thread, so they are filled there too
                    handler.post {
                        hashMapBm[i] = bitmap
                        hashMapRectBm[i] = Rect(0, 0, bitmap.width, bitmap.height)
                        updateView()
                    }
                }
            }
        }
    }
}
