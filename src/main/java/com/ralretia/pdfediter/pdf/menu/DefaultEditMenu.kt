package com.ralretia.pdfediter.pdf.menu

import com.artifex.mupdf.fitz.PDFAnnotation

/**
 * An item of the pages' pop-up menu: type -1 copies the selected text, 8, 9 and 11 add a highlight,
 * underline or strike-out; a removing item carries the annotation it removes.
 */
class DefaultEditMenu(val text: String, val type: Int, private val annotation: PDFAnnotation? = null) {
    /**
     * Null for the copy and add items; set only on removing items.
     */
    fun getAnnotation(): PDFAnnotation? = annotation
}
