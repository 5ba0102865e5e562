/*
 * Draws overlay decorations above other content: the ScrollBar and PageBarLeft handed in through
 * the setters each draw onto this view's canvas, and any left unset is skipped.
 */
package com.ralretia.pdfediter.pdf

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class OnTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    private var scrollBar: ScrollBar? = null
    private var pageBarLeft: PageBarLeft? = null

    /**
     * The page bar draws after the scroll bar, so it sits on top where they overlap.
     */
    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return
        scrollBar?.draw(canvas)
        pageBarLeft?.draw(canvas)

    }

    fun setScrollBar(scrollBar: ScrollBar) {
        this.scrollBar = scrollBar
    }

    fun setPageBarLeft(pageBarLeft: PageBarLeft) {
        this.pageBarLeft = pageBarLeft
    }

}
