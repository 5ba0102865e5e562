/*
 * Draws and hit-tests a one-row pop-up menu on the caller's canvas rather than in a window.
 * Callers fill the items with setItemMenuAddAnnotation or setItemMenuDeleteAnnotation, set the
 * view size and optionally an anchor box, then call showMenu. showMenu computes the menu's
 * rectangle and one rectangle per item; draw and touch use only these rectangles, so showMenu must
 * run again after the items change. A tap is reported through the ClickListener.
 */
package com.ralretia.pdfediter.pdf.menu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import com.artifex.mupdf.fitz.PDFAnnotation
import com.ralretia.pdfediter.R
import com.ralretia.pdfediter.pdf.dp

/**
 * The pop-up menu drawn over the pages: a row of items below the point it is shown at (above it
 * when there is no room), kept inside the view.
 */
class MyPopupMenu private constructor(val context: Context) {
    interface ClickListener {
        fun clickItem(item: DefaultEditMenu)
    }

    companion object {
        private var instance: MyPopupMenu? = null

        /**
         * One shared instance, kept while it holds the same application context and replaced
         * otherwise.
         */
        fun getInstance(context: Context): MyPopupMenu =
            instance?.takeIf { it.context === context.applicationContext }
                ?: MyPopupMenu(context.applicationContext).also { instance = it }
    }

    private val items = mutableListOf<DefaultEditMenu>()
    private val itemRects = mutableListOf<RectF>()
    private val rectMenu = RectF()
    /**
     * A left edge below 0 marks the anchor as unset, which makes showMenu anchor at its x and y
     * instead.
     */
    private val point = RectF()
    private var width = 0
    private var height = 0
    private var clickListener: ClickListener? = null
    /**
     * Index of the item pressed at ACTION_DOWN, or -1 when the press began off the menu.
     */
    private var downItem = -1
    private val padding = 12.dp
    private val itemHeight = 40.dp
    private val paintBackground = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#333333") }
    private val paintText = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 14.dp
    }

    fun setWidthHeight(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    /** The box the menu keeps clear of. */
    fun setPoint(left: Float, top: Float, right: Float, bottom: Float) {
        point.set(left, top, right, bottom)
    }

    fun setItemMenuAddAnnotation() {
        items.clear()
        items.add(DefaultEditMenu(context.getString(R.string.pdfediter_copy), -1))
        items.add(DefaultEditMenu(context.getString(R.string.pdfediter_highlight), 8))
        items.add(DefaultEditMenu(context.getString(R.string.pdfediter_underline), 9))
        items.add(DefaultEditMenu(context.getString(R.string.pdfediter_strikethrough), 11))
    }

    fun setItemMenuDeleteAnnotation(list: List<PDFAnnotation>) {
        items.clear()
        list.forEach {
            // Annotation types 8 and 9 get their own labels; any other type is offered as removing
            // a strike-out.
            val text = when (it.type) {
                8 -> R.string.pdfediter_unhighlight
                9 -> R.string.pdfediter_stop_underlining
                else -> R.string.pdfediter_stop_strikethrough
            }
            items.add(DefaultEditMenu(context.getString(text), it.type, it))
        }
        // Cleared so the removal menu opens at the touch point given to showMenu.
        point.set(-1f, -1f, -1f, -1f)
    }

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    /** Lays the items out by the point set last, or by (x, y) when none is set. */
    fun showMenu(x: Float, y: Float) {
        val anchor = if (point.left < 0) RectF(x, y, x, y) else RectF(point)
        // Each item is as wide as its text plus padding on both sides, and the menu's width is
        // their sum.
        val widths = items.map { paintText.measureText(it.text) + 2 * padding }
        val menuWidth = widths.sum()
        // below the selection's handles, or above the point when there is no room
        var top = anchor.bottom + 2 * padding
        // Example with itemHeight 40, padding 12 and an 800 px view: an anchor bottom of 500 gives
        // top 524, while 780 gives 804, which overflows, so the menu moves 52 px above the
        // anchor's top.
        if (top + itemHeight > height) top = anchor.top - itemHeight - padding
        // Centred on the anchor and held inside the view; a menu wider than the view starts at 0.
        // For a centre of 100 and a menu width of 300, the unclamped -50 becomes 0.
        val left = (anchor.centerX() - menuWidth / 2).coerceIn(0f, (width - menuWidth).coerceAtLeast(0f))
        rectMenu.set(left, top.coerceAtMost(height - itemHeight), left + menuWidth, top.coerceAtMost(height - itemHeight) + itemHeight)
        itemRects.clear()
        var itemLeft = rectMenu.left
        widths.forEach {
            itemRects.add(RectF(itemLeft, rectMenu.top, itemLeft + it, rectMenu.bottom))
            itemLeft += it
        }
    }

    fun draw(canvas: Canvas) {
        canvas.drawRoundRect(rectMenu, 8.dp, 8.dp, paintBackground)
        items.forEachIndexed { i, item ->
            val rect = itemRects.getOrNull(i) ?: return
            // Subtracting half of descent + ascent puts the text's vertical middle on the item's
            // centre line.
            canvas.drawText(item.text, rect.left + padding, rect.centerY() - (paintText.descent() + paintText.ascent()) / 2, paintText)
        }
    }

    /** Takes the touches that start on the menu; a tap on an item clicks it. */
    fun touch(event: MotionEvent): Boolean {
        val hit = itemRects.indexOfFirst { it.contains(event.x, event.y) }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downItem = hit
            MotionEvent.ACTION_UP -> {
                val item = downItem
                downItem = -1
                // A click needs the finger to go down and up on the same item; releasing elsewhere
                // cancels it but still consumes the event.
                if (item >= 0 && item == hit) clickListener?.clickItem(items[item])
                return item >= 0
            }
        }
        return downItem >= 0
    }
}
