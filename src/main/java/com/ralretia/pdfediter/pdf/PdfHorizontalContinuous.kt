/*
 * Lays the pages out in one row, left to right with an 8 dp gap, and moves them by translating the
 * pdfMatrix inherited from PdfVerticalContinuous. Each move is followed by updatePage so the
 * pages' drawn rectangles follow the matrix. updateScroll reports the row's position to the
 * callback as a 0–1 fraction.
 */
package com.ralretia.pdfediter.pdf

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import androidx.dynamicanimation.animation.FlingAnimation
import androidx.dynamicanimation.animation.FloatValueHolder
import kotlin.math.abs

/**
 * The pages in one row, each at the view's width, moved sideways; the rest (zoom, clamping, loading)
 * as in PdfVerticalContinuous.
 */
class PdfHorizontalContinuous(context: Context, callback: PdfPageCallback) : PdfVerticalContinuous(context, callback) {
    private val space = 8.dp
    private var flingSideways: FlingAnimation? = null

    /**
     * super.initData runs first because it fills listPage and sizes each page's defaultRect, whose
     * width and height the row reuses.
     */
    override fun initData(muPDFCore: MuPDFCore, viewWidth: Int, viewHeight: Int) {
        super.initData(muPDFCore, viewWidth, viewHeight)
        var left = 0f
        listPage.forEach { page ->
            val rect = RectF(left, space, left + page.defaultRect.width(), space + page.defaultRect.height())
            page.setDefaultRect(rect)
            // srcPointF holds four floats per page, in the order left, top, right, bottom, so page
            // 2 fills indices 8 to 11.
            srcPointF[page.position * 4] = rect.left
            srcPointF[page.position * 4 + 1] = rect.top
            srcPointF[page.position * 4 + 2] = rect.right
            srcPointF[page.position * 4 + 3] = rect.bottom
            left = rect.right + space
        }
    }

    /** Puts the page in the middle of the view, sideways. */
    override fun setCurrentPage(position: Int, isAnim: Boolean) {
        listPage.getOrNull(position)?.let {
            // Only a change of page shifts the row, by the distance that centres that page in the
            // view.
            if (position != currentPagePosition) pdfMatrix.postTranslate(width / 2f - it.rectDraw.centerX(), 0f)
        }
        super.setCurrentPage(position, isAnim)
        updatePage()
    }

    override fun scrollTo(position: Float) {
        if (listPage.isEmpty()) return
        val first = listPage[0].rectDraw
        // range is how far the row can travel. With the first page's left at -100, the last page's
        // right at 2900 and a 1000 px view, range is 2000, and position 0.5 moves the first page's
        // left to -1000.
        val range = listPage[listPage.size - 1].rectDraw.right - first.left - width
        pdfMatrix.postTranslate(-first.left - position.coerceIn(0f, 1f) * range, 0f)
        updatePage()
    }

    override fun updateScroll() {
        if (listPage.isEmpty()) return
        val first = listPage[0].rectDraw
        // A zero range becomes 1 so the division cannot fail; the clamp covers a row narrower than
        // the view.
        val range = (listPage[listPage.size - 1].rectDraw.right - first.left - width).let { if (it == 0f) 1f else it }
        callback.onScroll((-first.left / range).coerceIn(0f, 1f))
    }

    override fun fling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float) {
        if (pageCount == 0 || e2 == null || abs(velocityX) <= abs(velocityY)) {
            loadHighQualityPage()
            return
        }
        listPage.forEach { it.cancelLoadHighQualityImage() }
        // The animation value is the distance since the fling began, so each step restarts from
        // this copy rather than adding to the previous step.
        val saveMatrix = Matrix(pdfMatrix)
        flingSideways?.cancel()
        flingSideways = FlingAnimation(FloatValueHolder()).also {
            it.setStartVelocity(velocityX)
            it.addUpdateListener { _, value, _ ->
                pdfMatrix.set(saveMatrix)
                pdfMatrix.postTranslate(value, 0f)
                updatePage()
                callback.updateView()
            }
            it.addEndListener { _, _, _, _ -> loadHighQualityPage() }
            it.start()
        }
    }

    override fun cancelAnim() {
        super.cancelAnim()
        flingSideways?.cancel()
    }
}
