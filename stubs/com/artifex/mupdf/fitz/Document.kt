/*
 * Stand-in for MuPDF's com.artifex.mupdf.fitz (a native renderer, not served, that can't run here):
 * only the members the app calls, handing the work on to Apache PDFBox. Documents, pages, links,
 * text-markup annotations and saving.
 */
package com.artifex.mupdf.fitz

import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.apache.pdfbox.pdmodel.graphics.color.PDColor
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination
import java.io.ByteArrayOutputStream
import java.io.File

/** A PDF read into memory, so no file stays open and saving over it is safe. */
open class Document internal constructor(internal val bytes: ByteArray) {
    internal var pd: PDDocument? = null
    private var password = ""
    internal var changed = false

    companion object {
        /** A file PDFBox can't read throws; one that needs a password opens and waits for it. */
        @JvmStatic
        fun openDocument(filename: String?): Document = openDocument(File(filename!!).readBytes(), null)

        /** A PDF held in memory; magic (the MIME type or extension) is not needed for PDF. */
        @JvmStatic
        fun openDocument(buffer: ByteArray, magic: String?): Document {
            // Every buffer is taken as PDF and magic is ignored; MuPDF's openDocument uses magic
            // to choose among its formats, EPUB and XPS among them.
            val doc = PDFDocument(buffer)
            try {
                doc.pd = PDDocument.load(doc.bytes)
            } catch (e: InvalidPasswordException) {
            }
            return doc
        }
    }

    fun needsPassword(): Boolean = pd == null

    fun authenticatePassword(password: String?): Boolean = try {
        pd = PDDocument.load(bytes, password ?: "")
        this.password = password ?: ""
        true
    } catch (e: InvalidPasswordException) {
        false
    }

    /** Reflowable formats only; PDF pages keep their own size. */
    fun layout(width: Int, height: Int, em: Int) {}

    fun countPages(): Int = pd?.numberOfPages ?: 0

    fun loadPage(number: Int): Page = PDFPage(this, number)

    internal fun saveTo(file: File) {
        val doc = pd!!
        // keeps a password-protected file openable with the same password
        if (doc.isEncrypted) doc.protect(StandardProtectionPolicy(password, password, doc.currentAccessPermission))
        val out = ByteArrayOutputStream()
        doc.save(out)
        file.writeBytes(out.toByteArray())
        changed = false
    }
}

class PDFDocument internal constructor(bytes: ByteArray) : Document(bytes) {
    /**
     * The options string is ignored and the whole file is rewritten; MuPDF reads options such as
     * incremental or garbage to decide how it saves.
     */
    fun save(filename: String?, options: String?) = saveTo(File(filename!!))
    fun hasUnsavedChanges(): Boolean = changed
}

/** Page space: points from the top-left corner of the crop box, y downwards. */
open class Page internal constructor(internal val doc: Document, internal val number: Int) {
    internal val pdPage: PDPage = doc.pd!!.getPage(number)
    private val box: PDRectangle = pdPage.cropBox

    val bounds: Rect
        get() = if (pdPage.rotation % 180 != 0) Rect(0f, 0f, box.height, box.width)
        else Rect(0f, 0f, box.width, box.height)

    fun toDisplayList() = DisplayList(this)

    fun toStructuredText(): StructuredText = StructuredText.read(this)

    val links: Array<Link>
        get() = pdPage.annotations.filterIsInstance<PDAnnotationLink>().mapNotNull { link ->
            val uri = when (val action = link.action) {
                is PDActionURI -> action.uri
                is PDActionGoTo -> (action.destination as? PDPageDestination)?.let { "#${it.retrievePageNumber() + 1}" }
                else -> (link.destination as? PDPageDestination)?.let { "#${it.retrievePageNumber() + 1}" }
            }
            uri?.let { Link(toPage(link.rectangle), it) }
        }.toTypedArray()

    /**
     * Flips y against the crop box but ignores the page's rotation, though bounds swaps width and
     * height for it; MuPDF's page space turns with the rotation.
     */
    internal fun toPage(r: PDRectangle) = Rect(
        r.lowerLeftX - box.lowerLeftX, box.upperRightY - r.upperRightY,
        r.upperRightX - box.lowerLeftX, box.upperRightY - r.lowerLeftY
    )

    internal fun toPage(x: Float, y: Float) = floatArrayOf(x - box.lowerLeftX, box.upperRightY - y)

    internal fun toPdf(x: Float, y: Float) = floatArrayOf(x + box.lowerLeftX, box.upperRightY - y)
}

class PDFPage internal constructor(doc: Document, number: Int) : Page(doc, number) {
    /** Every annotation but links and pop-ups. */
    val annotations: Array<PDFAnnotation>
        get() = pdPage.annotations.filter { it !is PDAnnotationLink && it.subtype != "Popup" }
            .map { PDFAnnotation(this, it) }.toTypedArray()

    /** 8 highlight, 9 underline, 11 strike-out (MuPDF's type numbers). */
    fun createAnnotation(type: Int): PDFAnnotation {
        // Only these three types are made and any other throws IllegalArgumentException; MuPDF's
        // createAnnotation also makes the rest, squiggly (10) among them.
        val (subtype, rgb) = when (type) {
            8 -> PDAnnotationTextMarkup.SUB_TYPE_HIGHLIGHT to floatArrayOf(1f, 1f, 0f)
            9 -> PDAnnotationTextMarkup.SUB_TYPE_UNDERLINE to floatArrayOf(0f, 0f, 1f)
            11 -> PDAnnotationTextMarkup.SUB_TYPE_STRIKEOUT to floatArrayOf(1f, 0f, 0f)
            else -> throw IllegalArgumentException("annotation type $type")
        }
        val annot = PDAnnotationTextMarkup(subtype)
        annot.color = PDColor(rgb, PDDeviceRGB.INSTANCE)
        annot.page = pdPage
        pdPage.annotations = pdPage.annotations.also { it.add(annot) }
        doc.changed = true
        return PDFAnnotation(this, annot)
    }

    fun deleteAnnotation(annotation: PDFAnnotation?) {
        pdPage.annotations = pdPage.annotations.filter { it.cosObject !== annotation?.annot?.cosObject }
        doc.changed = true
    }

    /**
     * Always true with nothing done; MuPDF's update redraws changed annotations and reports
     * whether any changed.
     */
    fun update(): Boolean = true
}

class PDFAnnotation internal constructor(private val page: PDFPage, internal val annot: PDAnnotation) {
    val type: Int
        get() = when (annot.subtype) {
            PDAnnotationTextMarkup.SUB_TYPE_HIGHLIGHT -> 8
            PDAnnotationTextMarkup.SUB_TYPE_UNDERLINE -> 9
            PDAnnotationTextMarkup.SUB_TYPE_SQUIGGLY -> 10
            PDAnnotationTextMarkup.SUB_TYPE_STRIKEOUT -> 11
            else -> -1
        }

    /** In page space; a rect-only annotation gives its rect. */
    val quadPoints: Array<Quad>
        get() {
            val q = (annot as? PDAnnotationTextMarkup)?.quadPoints ?: return arrayOf(Quad(page.toPage(annot.rectangle)))
            return Array(q.size / 8) { i ->
                val p = (0 until 4).flatMap { j -> page.toPage(q[i * 8 + 2 * j], q[i * 8 + 2 * j + 1]).toList() }
                Quad(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7])
            }
        }

    fun setQuadPoints(quads: Array<Quad>) {
        val markup = annot as PDAnnotationTextMarkup
        markup.quadPoints = quads.flatMap {
            listOf(it.ul_x, it.ul_y, it.ur_x, it.ur_y, it.ll_x, it.ll_y, it.lr_x, it.lr_y).chunked(2)
                .flatMap { (x, y) -> page.toPdf(x, y).toList() }
        }.toFloatArray()
        val r = quads.map { it.toRect() }
        val p0 = page.toPdf(r.minOf { it.x0 }, r.maxOf { it.y1 })
        val p1 = page.toPdf(r.maxOf { it.x1 }, r.minOf { it.y0 })
        annot.rectangle = PDRectangle(p0[0], p0[1], p1[0] - p0[0], p1[1] - p0[1])
        page.doc.changed = true
    }

    /** Draws the annotation's appearance anew. */
    fun update(): Boolean {
        annot.constructAppearances(page.doc.pd)
        return true
    }
}

class Link(@JvmField val bounds: Rect, @JvmField val uri: String)
