/*
 * Stand-in for MuPDFPageAdapter, MuPDFView and the page view of MuPDF's old viewer
 * (com.artifex.mupdfdemo), not served: each page is drawn by the MuPDFCore stand-in, fitted into
 * the view, with the current search hit outlined; auto-edit taps add highlight, underline or
 * strike-out marks through the fitz stand-in, or erase them.
 */
package com.artifex.mupdfdemo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.artifex.mupdf.fitz.PDFPage
import com.artifex.mupdf.fitz.Quad
import com.artifex.mupdf.fitz.Rect
import kotlin.math.min

class MuPDFPageAdapter(private val context: Context?, filePickerSupport: FilePicker.FilePickerSupport?, private val core: MuPDFCore?) :
    BaseAdapter() {
    val isEdited: Boolean
        get() = core?.hasChanges() == true

    override fun getCount() = core?.countPages() ?: 0

    override fun getItem(position: Int): Any? = null

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        ((convertView as? MuPDFPageView) ?: MuPDFPageView(context, core!!)).also { it.setPage(position) }
}

interface MuPDFView {
    fun releaseResources()
}

class MuPDFPageView(context: Context?, private val core: MuPDFCore) : View(context), MuPDFView {
    private var page = -1
    private var bitmap: Bitmap? = null
    private var scale = 1f
    private val hitPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.parseColor("#179CD7")
    }

    init {
        setBackgroundColor(Color.parseColor("#E0E0E0"))
    }

    fun setPage(page: Int) {
        this.page = page
        update()
    }

    /** Draws the page anew, as large as fits in the view. */
    fun update() {
        releaseResources()
        if (width > 0 && height > 0 && page >= 0) {
            val size = core.getPageSize(page)
            scale = min(width / size.x, height / size.y)
            val w = (size.x * scale).toInt().coerceAtLeast(1)
            val h = (size.y * scale).toInt().coerceAtLeast(1)
            // Draws at once on the calling thread, which onSizeChanged makes the UI thread;
            // MuPDF's page view renders its bitmap in a background task.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { core.drawPage(it, page, w, h, 0, 0, w, h) }
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) = update()

    override fun onDraw(canvas: Canvas) {
        val bm = bitmap ?: return
        canvas.translate((width - bm.width) / 2f, (height - bm.height) / 2f)
        canvas.drawBitmap(bm, 0f, 0f, null)
        val hit = ReaderView.currentSearchRect
        if (hit != null && ReaderView.currentSearchPage == page) {
            canvas.drawRect(hit.left * scale, hit.top * scale, hit.right * scale, hit.bottom * scale, hitPaint)
        }
    }

    override fun releaseResources() {
        bitmap?.recycle()
        bitmap = null
    }

    /** In an auto mode, marks the word at the tap or erases the marks there, then redraws. */
    internal fun tap(x: Float, y: Float, mode: ReaderView.ModeAuto) {
        val bm = bitmap ?: return
        if (mode == ReaderView.ModeAuto.NORMAL) return
        val px = (x - (width - bm.width) / 2f) / scale
        val py = (y - (height - bm.height) / 2f) / scale
        if (synchronized(core) { mark(core.doc.loadPage(page) as PDFPage, px, py, mode) }) update()
    }

    private fun mark(page: PDFPage, x: Float, y: Float, mode: ReaderView.ModeAuto): Boolean {
        fun Rect.has(x: Float, y: Float) = x in x0..x1 && y in y0..y1
        if (mode == ReaderView.ModeAuto.AUTO_DELETE) {
            val marks = page.annotations.filter { mark -> mark.type in 8..11 && mark.quadPoints.any { it.toRect().has(x, y) } }
            marks.forEach { page.deleteAnnotation(it) }
            return marks.isNotEmpty()
        }
        for (line in page.toStructuredText().blocks.flatMap { it.lines.asList() }) {
            val chars = line.chars
            val at = chars.indexOfFirst { it.c != ' '.code && it.quad.toRect().has(x, y) }
            if (at < 0) continue
            var from = at
            var to = at
            while (from > 0 && chars[from - 1].c != ' '.code) from--
            while (to < chars.size - 1 && chars[to + 1].c != ' '.code) to++
            val boxes = (from..to).map { chars[it].quad.toRect() }
            val word = Rect(boxes.minOf { it.x0 }, boxes.minOf { it.y0 }, boxes.maxOf { it.x1 }, boxes.maxOf { it.y1 })
            val type = when (mode) {
                ReaderView.ModeAuto.AUTO_HIGHLIGHT -> 8
                ReaderView.ModeAuto.AUTO_UNDERLINE -> 9
                else -> 11
            }
            val annotation = page.createAnnotation(type)
            annotation.setQuadPoints(arrayOf(Quad(word)))
            annotation.update()
            return true
        }
        return false
    }
}
