/*
 * Resolves a tap on a page link and, after 150 ms, either opens web URIs through the callback or
 * jumps to a page number taken from the text after '#'.
 */
package com.ralretia.pdfediter.pdf

import android.view.MotionEvent
import com.artifex.mupdf.fitz.Link

/**
 * kiem tra khi click vao link.
 */
fun PdfBase.checkHyperLink(event: MotionEvent): Boolean {
    for (page in listPage) {
        if (page.rectDraw.contains(event.x, event.y)) {
            // The first matching link wins, and true is returned before the delayed handling runs.
            page.checkHyperLink(event.x, event.y)?.let { link ->
                handler.postDelayed({
                    handlingLink(link)
                }, 150)
                return true
            }
        }
    }
    return false
}

private fun PdfBase.handlingLink(link: Link){
    when {
        // The http check is case-insensitive and comes first, so a web URI containing '#' still
        // opens in the browser.
        link.uri.contains("http", true) -> callback.openBrowse(link.uri)
        link.uri.contains("#") -> {
            try {
                val list = link.uri.split('#')
                if (list.size > 1) {
                    if (list[1].contains(',')) {
                        // The number is 1-based; for example, "#3,100" moves to page index 2.
                        setCurrentPage(list[1].split(',')[0].toInt() - 1, true)
                    } else {
                        setCurrentPage(list[1].toInt() - 1, true)
                    }
                }

            } catch (e: Throwable) {
            }
        }
    }
}
