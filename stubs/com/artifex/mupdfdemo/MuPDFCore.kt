/*
 * Stand-in for MuPDFCore of MuPDF's old viewer (com.artifex.mupdfdemo), not served: the members the
 * older viewer (ui/pdf/PdfFragment) calls, on top of the com.artifex.mupdf.fitz stand-in (PDFBox).
 * Page sizes are in points; search hits are boxes in the same page space. A page number outside
 * the document stands for its nearest page. A file locked by a password tells its page count before
 * the password is given (the screen asks for it first; PDF leaves the page tree unencrypted).
 */
package com.artifex.mupdfdemo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import com.artifex.mupdf.fitz.Document
import com.artifex.mupdf.fitz.Matrix
import com.artifex.mupdf.fitz.PDFDocument
import com.artifex.mupdf.fitz.android.AndroidDrawDevice
import org.apache.pdfbox.cos.COSDictionary
import org.apache.pdfbox.cos.COSName
import org.apache.pdfbox.cos.COSObject
import org.apache.pdfbox.io.RandomAccessBuffer
import org.apache.pdfbox.pdfparser.PDFParser

class MuPDFCore private constructor(internal val doc: Document, private val path: String?) {
    /** From memory; saving goes to a path given to savePDFNew. */
    constructor(context: Context?, buffer: ByteArray?, magic: String?) : this(Document.openDocument(buffer!!, magic), null)

    constructor(context: Context?, path: String) : this(Document.openDocument(path), path)

    inner class Cookie

    fun countPages(): Int = if (doc.needsPassword()) lockedPageCount else doc.countPages()

    private val lockedPageCount by lazy {
        try {
            PageTreeReader(doc.bytes).count()
        } catch (e: Exception) {
            0
        }
    }

    /** Reads /Root /Pages /Count without the decryption PDFBox's full parse insists on. */
    private class PageTreeReader(bytes: ByteArray) : PDFParser(RandomAccessBuffer(bytes)) {
        fun count(): Int {
            val root = parseTrailerValuesDynamically(parseXref(getStartxrefOffset())) as COSDictionary
            return (parseObjectDynamically(root.getItem(COSName.PAGES) as COSObject, false) as COSDictionary).getInt(COSName.COUNT)
        }
    }

    fun isNeedPassword(): Boolean = doc.needsPassword()

    fun authenticatePassword(password: String?): Boolean = doc.authenticatePassword(password)

    private fun loadPage(page: Int) = doc.loadPage(page.coerceIn(0, countPages() - 1))

    @Synchronized
    fun getPageSize(page: Int): PointF = loadPage(page).bounds.let { PointF(it.x1 - it.x0, it.y1 - it.y0) }

    /** Draws the page scaled to pageW x pageH; the bitmap's top-left pixel is (patchX, patchY) of it. */
    @Synchronized
    fun drawPage(bm: Bitmap?, page: Int, pageW: Int, pageH: Int, patchX: Int, patchY: Int, patchW: Int, patchH: Int, cookie: Cookie? = null) {
        val p = loadPage(page)
        val b = p.bounds
        // patchW, patchH and the cookie are not read; the bitmap's own size sets the area drawn,
        // unlike MuPDFCore, which draws a patchW x patchH patch.
        val device = AndroidDrawDevice(bm!!, patchX, patchY)
        p.toDisplayList().run(device, Matrix(pageW / (b.x1 - b.x0), pageH / (b.y1 - b.y0)), com.artifex.mupdf.fitz.Cookie())
        device.close()
    }

    /** The box of each place the text stands on the page, case ignored, within one line. */
    @Synchronized
    fun searchPageNew2(page: Int, text: String): ArrayList<RectF> {
        val hits = ArrayList<RectF>()
        if (text.isEmpty()) return hits
        for (line in loadPage(page).toStructuredText().blocks.flatMap { it.lines.asList() }) {
            val chars = line.chars
            val s = String(CharArray(chars.size) { chars[it].c.toChar() })
            var i = s.indexOf(text, ignoreCase = true)
            while (i >= 0) {
                val box = RectF()
                for (k in i until i + text.length) chars[k].quad.toRect().let { box.union(it.x0, it.y0, it.x1, it.y1) }
                hits.add(box)
                i = s.indexOf(text, i + 1, ignoreCase = true)
            }
        }
        return hits
    }

    fun hasChanges(): Boolean = (doc as PDFDocument).hasUnsavedChanges()

    fun hasEditedPdf(): Boolean = hasChanges()

    /** Writes the changes back to the file it was opened from. */
    fun save() {
        path?.let { savePDFNew(it) }
    }

    fun savePDFNew(path: String) = (doc as PDFDocument).save(path, "")
}
