/*
 * Draws a rounded thumb whose top follows a 0–1 fraction set by setScroll, and turns drags on it
 * back into a fraction passed to onScroll. setScreenSize must be called first, since both
 * directions depend on the view's size.
 */
package com.ralretia.pdfediter.pdf

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent

/** The scroll thumb at the view's right edge: it follows the pages, and dragging it moves them. */
class ScrollBar(val updateView: () -> Unit, val onScroll: (Float) -> Unit) {
    private var width = 0f
    private var height = 0f
    private var scroll = 0f
    private var isShow = true
    private var isDrag = false
    private val thumbWidth = getDp(6)
    private val thumbHeight = getDp(48)
    private val margin = getDp(4)
    private val rectThumb = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(150, 90, 90, 90) }

    fun setScreenSize(viewWidth: Int, viewHeight: Int) {
        width = viewWidth.toFloat()
        height = viewHeight.toFloat()
    }

    fun setScroll(value: Float) {
        scroll = value
        updateView()
    }

    fun setShow(isShowScrollBar: Boolean) {
        isShow = isShowScrollBar
        updateView()
    }

    private fun updateRect() {
        // The thumb travels height - thumbHeight - 2 * margin. At density 1 with a 1000 px view
        // that is 944, so scroll 0.5 puts the thumb's top at 4 + 472 = 476.
        val top = margin + scroll * (height - thumbHeight - 2 * margin)
        rectThumb.set(width - margin - thumbWidth, top, width - margin, top + thumbHeight)
    }

    fun draw(canvas: Canvas) {
        if (!isShow) return
        updateRect()
        canvas.drawRoundRect(rectThumb, thumbWidth / 2, thumbWidth / 2, paint)
    }

    /** Takes the touches that start on the thumb (with some room around it). */
    fun touch(event: MotionEvent): Boolean {
        if (!isShow) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                updateRect()
                // The hit area is the thumb widened by 16 dp and heightened by 8 dp on each side,
                // which makes the thin thumb easier to grab.
                isDrag = RectF(rectThumb).apply { inset(-getDp(16), -getDp(8)) }.contains(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> if (isDrag) {
                // This is the inverse of updateRect, with the finger at the thumb's centre: y =
                // 500 gives (500 - 4 - 24) / 944 = 0.5.
                onScroll(((event.y - margin - thumbHeight / 2) / (height - thumbHeight - 2 * margin)).coerceIn(0f, 1f))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isDrag) {
                isDrag = false
                return true
            }
        }
        return isDrag
    }
}
