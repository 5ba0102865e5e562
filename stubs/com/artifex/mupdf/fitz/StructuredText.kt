/*
 * Stand-in for MuPDF's com.artifex.mupdf.fitz text and drawing (StructuredText, DisplayList, Cookie):
 * only the members the app calls; PDFBox's text stripper gives the characters and their boxes.
 */
package com.artifex.mupdf.fitz

import com.artifex.mupdf.fitz.android.AndroidDrawDevice
import org.apache.pdfbox.text.PDFTextStripper
import org.apache.pdfbox.text.TextPosition
import java.io.StringWriter

/** One block holding the page's lines in reading order; a space stands between words. */
class StructuredText internal constructor(@JvmField val blocks: Array<TextBlock>) {
    class TextBlock(@JvmField val lines: Array<TextLine>)
    class TextLine(@JvmField val chars: Array<TextChar>)
    class TextChar(@JvmField val c: Int, @JvmField val quad: Quad)

    internal companion object {
        fun read(page: Page): StructuredText {
            val lines = ArrayList<TextLine>()
            val line = ArrayList<TextChar>()
            val stripper = object : PDFTextStripper() {
                override fun writeString(text: String, positions: List<TextPosition>) {
                    for (p in positions) {
                        val box = Rect(p.xDirAdj, p.yDirAdj - p.heightDir, p.xDirAdj + p.widthDirAdj, p.yDirAdj)
                        p.unicode.codePoints().forEach { line.add(TextChar(it, Quad(box))) }
                    }
                }

                override fun writeWordSeparator() {
                    val last = line.lastOrNull()?.quad?.toRect() ?: return
                    line.add(TextChar(' '.code, Quad(Rect(last.x1, last.y0, last.x1, last.y1))))
                }

                override fun writeLineSeparator() {
                    if (line.isNotEmpty()) lines.add(TextLine(line.toTypedArray()))
                    line.clear()
                }
            }
            stripper.sortByPosition = true
            stripper.startPage = page.number + 1
            stripper.endPage = page.number + 1
            stripper.writeText(page.doc.pd, StringWriter())
            if (line.isNotEmpty()) lines.add(TextLine(line.toTypedArray()))
            return StructuredText(arrayOf(TextBlock(lines.toTypedArray())))
        }
    }
}

class DisplayList internal constructor(private val page: Page) {
    /**
     * The cookie is ignored, so the render can't be aborted or followed through it, as MuPDF's
     * cookie allows.
     */
    fun run(device: AndroidDrawDevice, ctm: Matrix, cookie: Cookie) = device.render(page, ctm)
}

class Cookie
