/*
 * Stand-in for MuPDF's com.artifex.mupdf.fitz.android.AndroidDrawDevice: PDFBox renders the page
 * through the matrix into a java.awt image, whose pixels are copied into the caller's Bitmap, the
 * bitmap's top-left pixel standing at (originX, originY) of the transformed page.
 */
package com.artifex.mupdf.fitz.android

import android.graphics.Bitmap
import com.artifex.mupdf.fitz.Matrix
import com.artifex.mupdf.fitz.Page
import org.apache.pdfbox.rendering.PDFRenderer
import java.awt.Color
import java.awt.RenderingHints
import java.awt.geom.AffineTransform
import java.awt.image.BufferedImage

class AndroidDrawDevice(private val bitmap: Bitmap, private val originX: Int, private val originY: Int) {

    internal fun render(page: Page, ctm: Matrix) {
        val w = bitmap.width
        val h = bitmap.height
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
        val g = image.createGraphics()
        g.background = Color.WHITE
        g.clearRect(0, 0, w, h)
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        g.translate(-originX.toDouble(), -originY.toDouble())
        g.transform(AffineTransform(ctm.a, ctm.b, ctm.c, ctm.d, ctm.e, ctm.f))
        PDFRenderer(page.doc.pd).renderPageToGraphics(page.number, g)
        g.dispose()
        val pixels = IntArray(w * h)
        image.getRGB(0, 0, w, h, pixels, 0, w)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    /**
     * Does nothing: there is nothing native to free, unlike MuPDF, whose device releases native
     * memory here.
     */
    fun close() {}

    fun destroy() {}
}
