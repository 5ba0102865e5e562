package com.ralretia.pdfediter.pdf

import android.graphics.Bitmap
import android.graphics.Color
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.encryption.AccessPermission
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink
import java.io.File

/**
 * Writes a letter-size PDF (612 x 792 pt) with one line of 24 pt Helvetica per page, its baseline at
 * (72, 100) from the top-left; a link over page 1's text when [uri] is given.
 */
fun makePdf(file: File, pages: List<String>, uri: String? = null, password: String? = null): File {
    // use closes the document after the save, and also when any step throws.
    PDDocument().use { doc ->
        pages.forEach { text ->
            val page = PDPage(PDRectangle.LETTER)
            doc.addPage(page)
            PDPageContentStream(doc, page).use {
                it.beginText()
                it.setFont(PDType1Font.HELVETICA, 24f)
                // PDF space starts at the bottom-left, so 792 - 692 puts the baseline 100 pt from
                // the top.
                it.newLineAtOffset(72f, 692f)
                it.showText(text)
                it.endText()
            }
        }
        if (uri != null) doc.getPage(0).annotations.add(PDAnnotationLink().apply {
            // The rectangle spans x 72..272 and y 680..710 from the bottom, which is 82..112 pt
            // from the top. That covers the baseline and the text above it.
            rectangle = PDRectangle(72f, 680f, 200f, 30f)
            action = PDActionURI().apply { this.uri = uri }
        })
        // With a user password set, opening the file requires it. The owner password is separate.
        if (password != null) doc.protect(StandardProtectionPolicy("owner", password, AccessPermission()))
        doc.save(file)
    }
    return file
}

/** Dark pixels inside the given box of the bitmap. */
fun ink(bitmap: Bitmap, left: Int, top: Int, right: Int, bottom: Int): Int =
    (left until right).sumOf { x -> (top until bottom).count { y -> Color.red(bitmap.getPixel(x, y)) < 128 } }
