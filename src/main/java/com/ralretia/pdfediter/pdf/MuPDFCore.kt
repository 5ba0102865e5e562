/*
 * Wraps one MuPDF document opened from a file path, for page rendering, text and annotation
 * access, and saving back to the same path. The constructor opens the document and lays it out.
 * Every page access goes through gotoPage, which clamps the index and keeps each loaded page in a
 * map for the object's lifetime, so annotation edits made on a cached page are seen by later draws
 * and saves. Most page methods are synchronized on this object, so a draw does not overlap an
 * annotation edit. For a password-protected file, authenticatePassword must succeed before pages
 * are read.
 */
package com.ralretia.pdfediter.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Log
import android.widget.Toast
import com.artifex.mupdf.fitz.Cookie
import com.artifex.mupdf.fitz.Document
import com.artifex.mupdf.fitz.Link
import com.artifex.mupdf.fitz.Matrix
import com.artifex.mupdf.fitz.PDFAnnotation
import com.artifex.mupdf.fitz.PDFDocument
import com.artifex.mupdf.fitz.PDFPage
import com.artifex.mupdf.fitz.Page
import com.artifex.mupdf.fitz.Quad
import com.artifex.mupdf.fitz.Rect
import com.artifex.mupdf.fitz.RectI
import com.artifex.mupdf.fitz.StructuredText
import com.artifex.mupdf.fitz.android.AndroidDrawDevice
import com.ralretia.pdfediter.R

class MuPDFCore(var context: Context?, var pathFile: String? = null) {

    private var pageCount = -1
    private var isUpdate = true
    /**
     * Passed to Document.layout when the document is opened, before the page count is read.
     */
    private val layoutW = 1080
    private val layoutH = 1920
    private val layoutEM = 20

    /**
     * Cached result of countPages; it stays -1 until the first call.
     */
    private var numPages = -1

    // Pages already loaded, keyed by page index
    private val hashMap: HashMap<Int, Page?> = HashMap()

    private var doc: Document? = null
    /**
     * Rendering resolution in dots per inch; drawPage divides it by 72 points per inch to get the
     * base zoom.
     */
    private var resolution = 0

    private var wasOpenedFromBuffer = false

    init {
        try {
            val openDocument = Document.openDocument(pathFile)
            openDocument.layout(layoutW, layoutH, layoutEM)
            pageCount = openDocument.countPages()
            doc = openDocument
        } catch (ex: java.lang.Exception) {
            Toast.makeText(context, context?.getString(R.string.file_is_error), Toast.LENGTH_SHORT)
                .show()
            // The message is shown first, then the exception is rethrown, so no instance exists
            // for a file that cannot be opened.
            throw ex
        }

        resolution = 160
        wasOpenedFromBuffer = false
    }

    @Synchronized
    fun drawPage(
        bm: Bitmap,
        pageNum: Int,
        pageW: Int,
        pageH: Int,
        patchX: Int,
        patchY: Int,
        patchW: Int,
        patchH: Int
    ) {
        try {
            val page = gotoPage(pageNum)
            val list = page?.toDisplayList()
            // 160 / 72 gives a zoom of about 2.22, so a 612-point-wide page becomes a 1360-pixel
            // box; the scale below then brings that box to pageW, for example 1080 / 1360 ≈ 0.79,
            // so the whole page fits pageW by pageH.
            val zoom = resolution / 72f
            val ctm = Matrix(zoom, zoom)
            val bounds: Rect? = page?.bounds?.transform(ctm)
            val bbox = RectI(bounds)
            val xscale = pageW.toFloat() / (bbox.x1 - bbox.x0).toFloat()
            val yscale = pageH.toFloat() / (bbox.y1 - bbox.y0).toFloat()
            ctm.scale(xscale, yscale)
            if (list != null) {
                if (!bm.isRecycled) {
                    try {
                        // The patch offset shifts drawing so the bitmap receives only its region
                        // of the full-size page; the device is closed and destroyed after each
                        // run.
                        val dev = AndroidDrawDevice(bm, patchX, patchY)
                        list.run(dev, ctm, Cookie())

                        dev.close()
                        dev.destroy()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    fun countPages(): Int {
        // Computed once and reused, so later calls return the stored count.
        if (numPages < 0) numPages = countPagesSynchronized()
        return numPages
    }

    @Synchronized
    fun getPageSize(pageNum: Int): PointF {
        var w = 0f
        var h = 0f

        val page = gotoPage(pageNum)
        val bounds: Rect? = page?.bounds
        if (page != null && bounds != null) {
            w = bounds.x1 - bounds.x0
            h = bounds.y1 - bounds.y0
        }

        return PointF(w, h)
    }

    @Synchronized
    private fun countPagesSynchronized(): Int {
        return doc?.countPages() ?: 0
    }

    @Synchronized
    private fun gotoPage(num: Int): Page? {
        var pageNumAdj = num
        // Out-of-range indexes are clamped: with 10 pages, 15 becomes 9 and -3 becomes 0. With no
        // pages the index becomes -1, and any failure while loading returns null.
        if (pageNumAdj > pageCount - 1) pageNumAdj = pageCount - 1 else if (pageNumAdj < 0) pageNumAdj = 0
        return try {
            Log.d("zzvee", "gotoPage: $pageNumAdj")
            var page = hashMap[pageNumAdj]
            // A loaded page is kept, so repeated draws of that page reuse the same object.
            if (page == null) {
                page = doc?.loadPage(pageNumAdj)
                hashMap[pageNumAdj] = page
            }
            page
        } catch (e: Throwable) {
            null
        }

    }

    @Synchronized
    fun getTextBlock(pageNum: Int): Array<StructuredText.TextBlock>? {
        try {
            // The cast throws for a page that is not a PDFPage; that and any extraction failure
            // return null.
            val page = gotoPage(pageNum) as PDFPage?
            return page?.toStructuredText()?.blocks
        } catch (e: Throwable) {
            return null
        }

    }

    val isNeedPassword: Boolean
        get() = doc?.needsPassword() ?: false

    fun authenticatePassword(password: String?): Boolean {
        // the page count is read again once the password opens the document
        return (doc?.authenticatePassword(password) ?: false).also { if (it) pageCount = countPagesSynchronized() }
    }


    @Synchronized
    fun getPDFAnnotation(pageNum: Int): Array<PDFAnnotation>? {
        return try {
            val page = gotoPage(pageNum) as PDFPage?
            page?.annotations
        } catch (e: Throwable) {
            null
        }
    }

    @Synchronized
    fun addAnnotation(pageNum: Int, listQuad: Array<Quad>, type: Int) {
        try {
            isUpdate = true
            val page = gotoPage(pageNum)
            if (page == null) {
                return
            }
            // The cast throws for a non-PDF page; that and any other failure are swallowed, so the
            // caller gets no signal that nothing was added.
            val annotation = (page as PDFPage).createAnnotation(type)
            annotation.setQuadPoints(Array(listQuad.size) {
                listQuad[it]
            })
            annotation.update()
            page.update()
        } catch (E: Throwable) {

        }

    }

    @Synchronized
    fun deletePDFAnnotations(pageNum: Int, pdfAnnotation: PDFAnnotation?) {
        isUpdate = true
        // There is no catch here, so a non-PDF page makes the cast throw to the caller.
        val page = gotoPage(pageNum) as PDFPage?
        if (page == null) return
        page.deleteAnnotation(pdfAnnotation)
        page.update()
    }

    /**
     * Synchronized like the single-annotation delete, so drawing never meets a page being changed.
     */
    @Synchronized
    fun deletePDFListAnnotations(
        pageNum: Int,
        pdfAnnotations: List<PDFAnnotation>
    ) {
        isUpdate = true
        val page = gotoPage(pageNum) as PDFPage?
        if (page == null) return
        // All deletions are made before a single page update.
        for (annotation in pdfAnnotations) {
            page.deleteAnnotation(annotation)
        }
        page.update()
    }

    fun saveFile(): Boolean {
        try {
            // A null doc passes the type check but the let body is skipped, so false is returned;
            // a failed save is also reported as false. The file is written over pathFile.
            if (doc is PDFDocument?) (doc as PDFDocument?)?.let {
                it.save(
                    pathFile,
                    "l"
                )
                return true
            }
        } catch (e: Throwable) {

        }
        return false
    }

    /**
     * Not synchronized itself, but the page lookup it calls is.
     */
    fun getHyperLink(pageNum: Int): Array<Link>? {
        val page = gotoPage(pageNum)
        if (page != null) {
            return page.links
        }
        return null
    }

    fun hasEdit(): Boolean {
        // False for a null doc or a document that is not a PDF.
        return if (doc is PDFDocument?) (doc as PDFDocument?)?.hasUnsavedChanges() ?: false else false
    }
}
