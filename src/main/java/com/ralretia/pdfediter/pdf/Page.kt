/*
 * Renders and edits one document page for a PdfBase layout. loadImage draws a bitmap at
 * defaultRect's size on a background coroutine. When the page is zoomed, loadImageScale draws only
 * the on-screen window at the current size as a patch over that bitmap, and a change in the matrix
 * scale discards the patch. Touch helpers convert screen points to page points, find characters in
 * the lazily read text and keep a selection as two indices into it, anchor and end, in either
 * order. Annotations and links are hit-tested the same way, and every finished load calls onUpdate
 * on the main thread.
 */
package com.ralretia.pdfediter.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import com.artifex.mupdf.fitz.Link
import com.artifex.mupdf.fitz.PDFAnnotation
import com.artifex.mupdf.fitz.Quad
import com.artifex.mupdf.fitz.Rect
import com.artifex.mupdf.fitz.StructuredText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * One page in a layout: its place on screen (rectDraw), its bitmap at the layout's size and a sharper
 * patch of the visible part when zoomed, its text selection, marked annotations and links.
 * Page space is points from the page's top-left corner.
 */
class Page(
    val context: Context,
    val position: Int,
    private val core: MuPDFCore,
    private val viewWidth: Int,
    private val viewHeight: Int,
    private val onUpdate: () -> Unit
) {
    /**
     * defaultRect is the page's rect at scale 1, while rectDraw follows pan and zoom; scale is the
     * ratio of their widths.
     */
    val defaultRect = RectF()
    val rectDraw = RectF()
    /**
     * Read once, in points; toScreen and toPage divide by it.
     */
    private val pageSize: PointF = core.getPageSize(position)
    private var bitmap: Bitmap? = null
    private var job: Job? = null
    private var patch: Bitmap? = null
    private val patchRect = RectF()
    /**
     * The page scale the patch was drawn at; updateMatrix compares it with the matrix's x scale.
     */
    private var patchScale = 0f
    private var patchJob: Job? = null
    private val matrixValues = FloatArray(9)

    private var annotations: List<PDFAnnotation>? = null
    private val selectAnnotations = mutableListOf<PDFAnnotation>()

    /** The page's characters in reading order, each with its line number. */
    private val chars: List<Pair<Int, StructuredText.TextChar>> by lazy {
        // Lines are numbered across all text blocks, so a number is unique on the page: blocks of
        // 2 and 3 lines give line numbers 0 to 4. A page without text gives an empty list.
        core.getTextBlock(position)?.flatMap { it.lines.toList() }
            ?.flatMapIndexed { line, textLine -> textLine.chars.map { line to it } } ?: emptyList()
    }
    /**
     * -1 means no selection. The anchor stays put while selectEnd follows the finger, and either
     * may be the smaller index.
     */
    private var selectAnchor = -1
    private var selectEnd = -1
    /**
     * While true, draw shows no selection even if the indices are set; startSelect sets it so that
     * a bare touch shows nothing.
     */
    var isClearSelect = true
    val rectSelect = RectF()
    val pointRect1 = RectF()
    val pointRect2 = RectF()
    val pointSelectHeight = 20.dp

    private val paintPage = Paint().apply { color = Color.WHITE }
    private val paintBitmap = Paint(Paint.FILTER_BITMAP_FLAG)
    private val paintSelect = Paint().apply { color = Color.argb(80, 33, 150, 243) }
    private val paintHandle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(33, 150, 243) }
    private val paintAnnotation = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 2.dp
    }

    /** Drawn width over the layout width. */
    val scale: Float
        get() = rectDraw.width() / defaultRect.width()

    fun setDefaultRect(rect: RectF) {
        defaultRect.set(rect)
        rectDraw.set(rect)
    }

    fun setRectDraw(left: Float, top: Float, right: Float, bottom: Float) {
        rectDraw.set(left, top, right, bottom)
    }

    /** A new zoom leaves the sharp patch behind. */
    fun updateMatrix(matrix: Matrix) {
        matrix.getValues(matrixValues)
        // For example, with a patch drawn at 2.0 and the matrix now at 2.5, the patch is dropped
        // and the stretched bitmap shows until loadImageScale runs again.
        if (abs(matrixValues[Matrix.MSCALE_X] - patchScale) > 0.001f) cancelLoadHighQualityImage()
    }

    /** Draws the page at the layout's size, in the background; isForce draws it again. */
    fun loadImage(isForce: Boolean = false) {
        // Skips when a bitmap exists or a load is running; a forced call cancels the running load
        // below and starts over.
        if (!isForce && (bitmap != null || job?.isActive == true)) return
        val w = defaultRect.width().toInt()
        val h = defaultRect.height().toInt()
        // Before setDefaultRect the size is 0, so nothing loads.
        if (w <= 0 || h <= 0) return
        job?.cancel()
        job = CoroutineScope(Dispatchers.Default).launch {
            val bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            core.drawPage(bm, position, w, h, 0, 0, w, h)
            // The bitmap is stored and onUpdate called on the main thread, where draw reads it.
            withContext(Dispatchers.Main) {
                bitmap = bm
                onUpdate()
            }
        }
    }

    /** When zoomed in, draws the visible part of the page at screen resolution. */
    fun loadImageScale() {
        patchJob?.cancel()
        val visible = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // Up to 1.01x the full-page bitmap is used as it is; intersect clips visible to the page
        // and returns false when the page is off screen.
        if (scale <= 1.01f || !visible.intersect(rectDraw)) return
        val pageW = rectDraw.width().toInt()
        val pageH = rectDraw.height().toInt()
        // With a 1080x1920 view and rectDraw (-540, -200, 1620, 2800), the window is x 540, y 200,
        // w min(1080, 1620) = 1080 and h min(1920, 2800) = 1920, in pixels of the page drawn at
        // 2160x3000.
        val x = (visible.left - rectDraw.left).toInt()
        val y = (visible.top - rectDraw.top).toInt()
        val w = min(visible.width().toInt(), pageW - x)
        val h = min(visible.height().toInt(), pageH - y)
        if (w <= 0 || h <= 0) return
        // Kept as fractions of rectDraw so draw can place the patch after further panning; the
        // example above gives left 0.25, top about 0.067, right 0.75 and bottom about 0.707.
        val part = RectF(x / rectDraw.width(), y / rectDraw.height(), (x + w) / rectDraw.width(), (y + h) / rectDraw.height())
        // Captured now, because rectDraw can change before the job ends.
        val partScale = scale
        patchJob = CoroutineScope(Dispatchers.Default).launch {
            val bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            core.drawPage(bm, position, pageW, pageH, x, y, w, h)
            withContext(Dispatchers.Main) {
                patch = bm
                patchRect.set(part)
                patchScale = partScale
                onUpdate()
            }
        }
    }

    fun cancelLoadHighQualityImage() {
        patchJob?.cancel()
        patch = null
    }

    fun release() {
        job?.cancel()
        bitmap = null
        cancelLoadHighQualityImage()
    }

    fun draw(canvas: Canvas) {
        // Pages wholly outside the view are not drawn.
        if (rectDraw.bottom < 0 || rectDraw.top > viewHeight || rectDraw.right < 0 || rectDraw.left > viewWidth) return
        canvas.drawRect(rectDraw, paintPage)
        // The bitmap is stretched to rectDraw; the sharper patch, when present, is drawn over its
        // fraction of the page.
        bitmap?.let { canvas.drawBitmap(it, null, rectDraw, paintBitmap) }
        patch?.let {
            val dst = RectF(
                rectDraw.left + patchRect.left * rectDraw.width(), rectDraw.top + patchRect.top * rectDraw.height(),
                rectDraw.left + patchRect.right * rectDraw.width(), rectDraw.top + patchRect.bottom * rectDraw.height()
            )
            canvas.drawBitmap(it, null, dst, paintBitmap)
        }
        selectAnnotations.forEach { annotation ->
            annotation.quadPoints.forEach { canvas.drawRect(toScreen(it.toRect().toRectF()), paintAnnotation) }
        }
        if (!isClearSelect) {
            selectLines().forEach { canvas.drawRect(toScreen(it), paintSelect) }
            // Handles are recomputed on each draw because rectDraw may have moved since the
            // selection changed.
            updateSelectRects()
            canvas.drawOval(pointRect1, paintHandle)
            canvas.drawOval(pointRect2, paintHandle)
        }
    }

    /** A rect in page space to the screen. */
    fun toScreen(rect: RectF): RectF {
        // A page 612 points wide drawn 1224 pixels wide gives sx 2, so a rect left of 100 lands at
        // rectDraw.left + 200.
        val sx = rectDraw.width() / pageSize.x
        val sy = rectDraw.height() / pageSize.y
        return RectF(rectDraw.left + rect.left * sx, rectDraw.top + rect.top * sy, rectDraw.left + rect.right * sx, rectDraw.top + rect.bottom * sy)
    }

    private fun toPage(x: Float, y: Float) =
        PointF((x - rectDraw.left) * pageSize.x / rectDraw.width(), (y - rectDraw.top) * pageSize.y / rectDraw.height())

    /** The character under the point, or with isNearest the one closest to it (-1 when none). */
    private fun charAt(x: Float, y: Float, isNearest: Boolean): Int {
        val p = toPage(x, y)
        val boxes = chars.map { it.second.quad.toRect().toRectF() }
        val hit = boxes.indexOfFirst { it.contains(p.x, p.y) }
        // An exact hit wins. Without isNearest, a miss returns -1.
        if (hit >= 0 || !isNearest) return hit
        // the nearest line first, then the nearest character on it
        return boxes.indices.minByOrNull {
            val dy = max(0f, max(boxes[it].top - p.y, p.y - boxes[it].bottom))
            val dx = max(0f, max(boxes[it].left - p.x, p.x - boxes[it].right))
            dy * 10000 + dx
        } ?: -1
    }

    fun selectWord(x: Float, y: Float): Boolean {
        val i = charAt(x, y, false)
        // No character, or a whitespace one, leaves the selection unchanged and returns false.
        if (i < 0 || Character.isWhitespace(chars[i].second.c)) return false
        // A word is a run of non-whitespace characters on the same line; a press on the first "l"
        // of "hello world" selects "hello".
        val inWord = { j: Int -> j in chars.indices && chars[j].first == chars[i].first && !Character.isWhitespace(chars[j].second.c) }
        selectAnchor = i
        while (inWord(selectAnchor - 1)) selectAnchor--
        selectEnd = i
        while (inWord(selectEnd + 1)) selectEnd++
        isClearSelect = false
        updateSelectRects()
        return true
    }

    /** Starts a selection by dragging from the character under the point. */
    fun startSelect(x: Float, y: Float): Boolean {
        val i = charAt(x, y, false)
        if (i < 0) return false
        selectAnchor = i
        selectEnd = i
        // The selection stays hidden until moveSelect, so touching down alone shows no
        // one-character selection.
        isClearSelect = true
        return true
    }

    fun moveSelect(x: Float, y: Float) {
        if (selectAnchor < 0) return
        // Uses the nearest character, so dragging into a margin or between lines still moves the
        // end.
        val i = charAt(x, y, true)
        if (i < 0) return
        selectEnd = i
        isClearSelect = false
        updateSelectRects()
    }

    /** Whether the point is on a selection handle; the other end then stays put. */
    fun touchHandle(x: Float, y: Float): Boolean {
        updateSelectRects()
        val start = min(selectAnchor, selectEnd)
        val end = max(selectAnchor, selectEnd)
        when {
            // The hit area reaches half a handle size beyond each side. Grabbing the start handle
            // makes the last character the anchor, so the drag moves the start.
            RectF(pointRect1).apply { inset(-pointSelectHeight / 2, -pointSelectHeight / 2) }.contains(x, y) -> {
                selectAnchor = end; selectEnd = start
            }
            RectF(pointRect2).apply { inset(-pointSelectHeight / 2, -pointSelectHeight / 2) }.contains(x, y) -> {
                selectAnchor = start; selectEnd = end
            }
            else -> return false
        }
        return true
    }

    fun clearSelect() {
        isClearSelect = true
        selectAnchor = -1
        selectEnd = -1
    }

    /** One box per selected line, in page space. */
    private fun selectLines(): List<RectF> {
        if (selectAnchor < 0) return emptyList()
        // Inclusive range from the lower index to the higher; groupBy keeps line order, and reduce
        // merges each line's character boxes into one.
        return chars.subList(min(selectAnchor, selectEnd), max(selectAnchor, selectEnd) + 1)
            .groupBy { it.first }.values.map { line ->
                line.map { it.second.quad.toRect().toRectF() }.reduce { a, b -> a.apply { union(b) } }
            }
    }

    /** The selection's box and its two handles, below its first and its last character. */
    private fun updateSelectRects() {
        if (selectAnchor < 0) return
        val first = toScreen(chars[min(selectAnchor, selectEnd)].second.quad.toRect().toRectF())
        val last = toScreen(chars[max(selectAnchor, selectEnd)].second.quad.toRect().toRectF())
        val r = pointSelectHeight / 2
        // Each handle is centred on the left edge of the first character or the right edge of the
        // last, and hangs just below that character.
        pointRect1.set(first.left - r, first.bottom, first.left + r, first.bottom + pointSelectHeight)
        pointRect2.set(last.right - r, last.bottom, last.right + r, last.bottom + pointSelectHeight)
        rectSelect.set(first)
        rectSelect.union(last)
    }

    fun getArrayRectTextSelect(action: (Array<Quad>) -> Unit) {
        // The quads are in page space.
        action(selectLines().map { Quad(Rect(it.left, it.top, it.right, it.bottom)) }.toTypedArray())
    }

    fun getArrayTextSelect(action: (String) -> Unit) {
        if (selectAnchor < 0) return
        val selected = chars.subList(min(selectAnchor, selectEnd), max(selectAnchor, selectEnd) + 1)
        val text = StringBuilder()
        selected.forEachIndexed { i, (line, char) ->
            if (i > 0 && line != selected[i - 1].first) text.append('\n')
            text.appendCodePoint(char.c)
        }
        TrackingValue.numberCharacter = text.length
        TrackingValue.numberLine = selected.last().first - selected.first().first + 1
        action(text.toString())
    }

    /** Highlights, underlines and strike-outs under the point; isSelect marks them on the page. */
    fun getCurrentAnnotation(x: Float, y: Float, isSelect: Boolean = true): List<PDFAnnotation> {
        val p = toPage(x, y)
        // The list is read from core on the first call and cached until updateAnnotation clears
        // it.
        val list = (annotations ?: core.getPDFAnnotation(position)?.toList() ?: emptyList()).also { annotations = it }
            .filter { it.type in listOf(8, 9, 11) && it.quadPoints.any { q -> q.toRect().toRectF().contains(p.x, p.y) } }
        if (isSelect) {
            selectAnnotations.clear()
            selectAnnotations.addAll(list)
        }
        return list
    }

    fun clearAnnotation() {
        selectAnnotations.clear()
    }

    /** Reads the page's annotations again after a change; isReload draws the page again too. */
    fun updateAnnotation(isReload: Boolean = true, onSuccess: () -> Unit = {}) {
        // Cleared so the next getCurrentAnnotation reads the changed annotations from core.
        annotations = null
        selectAnnotations.clear()
        if (isReload) {
            loadImage(true)
            loadImageScale()
        }
        onSuccess()
    }

    fun checkHyperLink(x: Float, y: Float): Link? {
        val p = toPage(x, y)
        // Returns the first link whose bounds, in page space, contain the point.
        return core.getHyperLink(position)?.firstOrNull { it.bounds.toRectF().contains(p.x, p.y) }
    }
}
