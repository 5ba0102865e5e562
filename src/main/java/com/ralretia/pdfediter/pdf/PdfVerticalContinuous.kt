/*
 * Lays out every PDF page in one vertical column and scrolls and zooms the whole column with a
 * single shared pdfMatrix. initData stacks the page rectangles in unscaled coordinates and stores
 * their corners in srcPointF. Touch, fling and scrollTo changes adjust pdfMatrix, and updateMatrix
 * maps those corners into dstPointF to get each page's on-screen rect. standardizePage then clamps
 * zoom and edges, and the page under the view centre becomes current, so nearby images load and
 * distant ones are released.
 */
package com.ralretia.pdfediter.pdf

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import androidx.dynamicanimation.animation.FlingAnimation
import androidx.dynamicanimation.animation.FloatValueHolder
import kotlin.math.abs
import kotlin.math.sqrt

open class PdfVerticalContinuous(context: Context, callback: PdfPageCallback) : PdfBase(context, callback) {
    /**
     * Pointer position from the previous ACTION_DOWN or pan step; each move translates by the
     * difference from it.
     */
    private var lastY: Float = 0f
    private var lastX: Float = 0f
    private val spaceVertical = 8.dp
    private val spaceHorizontal = 0.dp
    /**
     * Finger distance at the previous pinch step; each zoom step scales by newDistance /
     * lastScale.
     */
    private var lastScale = 1f
    /**
     * Midpoint of the two fingers, captured at ACTION_POINTER_DOWN and reused as the pivot for
     * pinch zoom and for scale clamping.
     */
    private var pointScaleCenter = PointF(0f, 0f)
    private var flingAnimation: FlingAnimation? = null

    override fun initData(muPDFCore: MuPDFCore, viewWidth: Int, viewHeight: Int) {
        core = muPDFCore
        width = viewWidth
        height = viewHeight
        listPage.clear()
        // Each page uses four slots (left, top, right, bottom), which mapPoints treats as two
        // points, the top-left and bottom-right corners.
        srcPointF = FloatArray(pageCount * 4)
        dstPointF = FloatArray(pageCount * 4)
        var lastRectBottom = 0f
        for (i in 0..<pageCount) {
            val pageSize = getPageSize(i)
            val ratio = pageSize.height() / pageSize.width()
            // Each page fills the view width and keeps its aspect ratio, e.g. width 1080 with a
            // 600x800 page gives 1080 * 1.333 = 1440.
            val pageHeight =
                (width - 2 * spaceHorizontal) * ratio
            val page = Page(context, i, muPDFCore, viewWidth, viewHeight) {
                callback.updateView()
            }
            val rectImpl = RectF(
                spaceHorizontal,
                lastRectBottom + spaceVertical,
                width - spaceHorizontal,
                lastRectBottom + spaceVertical + pageHeight)
            Log.d("zzz", "initData: $pageHeight")
            // The next page starts one vertical gap below this one's bottom, so the gaps
            // accumulate down the column.
            lastRectBottom = lastRectBottom + spaceVertical + pageHeight
            page.setDefaultRect(rectImpl)
            srcPointF[i * 4] = rectImpl.left
            srcPointF[i * 4 + 1] = rectImpl.top
            srcPointF[i * 4 + 2] = rectImpl.right
            srcPointF[i * 4 + 3] = rectImpl.bottom
            listPage.add(page)
        }
        updateCurrentPage(0)
    }

    override fun draw(canvas: Canvas) {
        listPage.forEach { e ->
            e.draw(canvas)
        }
    }

    /**
     * Keeps images only for pages within pageLoad of position, inclusive on both sides, and
     * releases all other pages to bound memory.
     */
    private fun updateCurrentPage(position: Int) {
        changePage(position)
        listPage.forEach { e ->
            if (e.position >= position - pageLoad &&
                e.position <= position + pageLoad
            ) {
                e.loadImage()
            } else {
                e.release()
            }
        }
    }

    override fun changePage(position: Int) {
        if (position != currentPagePosition) {
            currentPagePosition = position
            callback.changePage(position)
        }
    }

    override fun setCurrentPage(position: Int, isAnim: Boolean) {
        if (position != currentPagePosition) {
            // The position is stored before centring so that changePage, reached through
            // updateCurrentPage, sees no change and stays silent; the callback is therefore fired
            // explicitly below.
            currentPagePosition = position
            if (listPage.size > currentPagePosition) {
                pageToPageNoAnim()
                updateCurrentPage(position)
                callback.changePage(position)
            }
        }
    }

    override fun scrollTo(position: Float) {
        if(listPage.size > 0){
            var currentPos = position
            // Clamps the fraction to [0, 1], so out-of-range input scrolls to an end.
            if(position < 0) currentPos = 0f
            if(position > 1) currentPos = 1f
            val firstPage = listPage[0]
            val lastPage = listPage[listPage.size - 1]
            val top =
                firstPage.rectDraw.top
            val bottom =
                lastPage.rectDraw.bottom
            val scrollHeight: Float = bottom - top - height
            // Inverse of updateScroll, e.g. content top 8, bottom 5008, height 2000 and spacing 8
            // gives scrollHeight 3000, and 0.5 gives 0.5 * 3016 = 1508. The translation below
            // moves the first page top to spaceVertical - 1508.
            val goToPointY = currentPos * (scrollHeight + 2 * spaceVertical)
            val moveY = spaceVertical - firstPage.rectDraw.top - goToPointY
            pdfMatrix.postTranslate(0f, moveY)
            updatePage()
        }
    }


    override fun release() {
        listPage.forEach { it.release() }
    }

    override fun updateScroll() {
        if (listPage.size > 0) {
            val firstPage = listPage[0]
            val lastPage = listPage[listPage.size - 1]
            val top =
                firstPage.rectDraw.top
            val bottom =
                lastPage.rectDraw.bottom
            // Scrollable length including the top and bottom gaps. A zero length is replaced by 1
            // to avoid dividing by zero when the content exactly fills the view.
            val denominator = (bottom - top - height + 2 * spaceVertical).let {
                if(it == 0f){
                    1f
                }else{
                    it
                }
            }
            // Distance the first page has moved above its resting top; dividing by the scrollable
            // length gives a fraction that is clamped to [0, 1].
            val numerator = (spaceVertical - top)
            val scroll = numerator / denominator
            val currentScroll =
                if(scroll < 0) 0f else if(scroll > 1)1f else scroll
            callback.onScroll(
                currentScroll
            )
        }
    }

    override fun fling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ) {
        Log.d("zzee", "fling: $velocityX $velocityY")

        // Only flings whose vertical speed exceeds two thirds of the horizontal speed animate. Any
        // other fling just loads high-quality images at the current position.
        if (pageCount > 0 && e2 != null && (abs(velocityY) - abs(velocityX) * 2 / 3) > 0) {
            listPage.forEach { page ->
                page.cancelLoadHighQualityImage()
            }
            // Each frame restores this snapshot and adds the animation's accumulated offset, so
            // translations don't compound across frames.
            val saveMatrix = Matrix(pdfMatrix)
            flingAnimation?.cancel()
            flingAnimation =
                FlingAnimation(FloatValueHolder())
                    .also {
                        it.setStartVelocity(velocityY)
                        it.addUpdateListener { _, value, _ ->
                            pdfMatrix.set(saveMatrix)
                            pdfMatrix.postTranslate(0f, value)
                            updateMatrix()
                            // Clamping on every frame stops the column at its first or last page
                            // instead of flying past the edges.
                            standardizePage()
                            callback.updateView()
                        }
                        it.addEndListener { _, _, _, _ ->
                            loadHighQualityPage()
                        }
                        it.start()
                    }
        } else {
            loadHighQualityPage()
        }
    }

    override fun touch(event: MotionEvent): Boolean {
        // The gesture detector sees every event first, so its callbacks such as fling run before
        // this method's own handling.
        gestureDetector.onTouchEvent(event)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops any running fling so the finger takes control immediately.
                cancelAnim()
                lastY = event.y
                lastX = event.x
                downTouchEvent(event)
            }

            MotionEvent.ACTION_UP -> {
                upTouchEvent(event)
                if (typeTouch != PdfViewTouchMode.TYPE_TOUCH_MOVE) {
                    typeTouch = PdfViewTouchMode.TYPE_TOUCH_MOVE
                }
                loadHighQualityPage()
            }


            MotionEvent.ACTION_MOVE -> {
                moveTouchEvent(event, {
                    // A mostly vertical drag pans on both axes, while a mostly horizontal drag
                    // pans only sideways, which keeps small vertical jitter out of horizontal
                    // pans.
                    if (abs(event.y - lastY) > abs(event.x - lastX) * 2 / 3) {
                        pdfMatrix.postTranslate(event.x - lastX, event.y - lastY)
                    } else {
                        pdfMatrix.postTranslate(event.x - lastX, 0f)
                    }
                    lastY = event.y
                    lastX = event.x
                }, {
                    // Needs at least two pointers. Scaling by the ratio to the previous distance
                    // keeps the total zoom equal to current distance / starting distance.
                    val newDistance: Float = calculateDistance(event)
                    pdfMatrix.postScale(
                        newDistance / lastScale,
                        newDistance / lastScale,
                        pointScaleCenter.x,
                        pointScaleCenter.y
                    )
                    lastScale = newDistance
                })
                updatePage()
                callback.updateView()

            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // Records the pivot and starting finger distance before switching into scale mode,
                // so the first zoom step has ratio 1.
                calculateMidPoint(event, pointScaleCenter)
                lastScale = calculateDistance(event)
                typeTouch = PdfViewTouchMode.TYPE_TOUCH_SCALE
            }

        }
        // Always consumes the event so later events of the gesture keep arriving here.
        return true
    }

    override fun cancelAnim() {
        flingAnimation?.cancel()
    }

    /**
     * When several page rects contain the point, the last one in list order wins.
     */
    private fun findDownPage(motionEvent: MotionEvent) {
        listPage.forEach { page ->
            if (page.rectDraw.contains(motionEvent.x, motionEvent.y)) {
                currentTextSelectPage = page
            }
        }
    }

    private fun calculateDistance(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt(x * x + y * y)
    }

    private fun calculateMidPoint(event: MotionEvent, point: PointF) {
        val x = event.getX(0) + event.getX(1)
        val y = event.getY(0) + event.getY(1)
        point.x = x / 2
        point.y = y / 2
    }

    /**
     * Skips the load/release pass when the centre page hasn't changed, because updateMatrix runs
     * on every move and fling frame.
     */
    private fun updateCurrentPageContinuous(position: Int) {
        if (position != currentPagePosition) {
            updateCurrentPage(position)
        }
    }

    private fun updateMatrix() {
        // Recomputes every page's screen rect from the unscaled layout in one call, so the matrix
        // is the only source of position and zoom.
        pdfMatrix.mapPoints(dstPointF, srcPointF)
        listPage.forEach {
            it.setRectDraw(
                dstPointF[it.position * 4],
                dstPointF[it.position * 4 + 1],
                dstPointF[it.position * 4 + 2],
                dstPointF[it.position * 4 + 3]
            )
            // The page containing the view centre becomes current. Centre points that fall in a
            // gap leave the current page unchanged.
            if(it.rectDraw.contains(width / 2f, height / 2f)){
                updateCurrentPageContinuous(it.position)
            }

            // The strict comparison passes the matrix only to pages fewer than pageLoad away, one
            // fewer on each side than the load range in updateCurrentPage.
            if (abs(it.position - currentPagePosition) < pageLoad) {
                it.updateMatrix(pdfMatrix)
            }
        }
        updateScroll()
    }

    override fun updatePage(isScale: Boolean) {
        updateMatrix()
        standardizePage()
    }

    private fun standardizePage() {
        if(listPage.size > 0){
            val firstPage = listPage[0]
            val lastPage = listPage[listPage.size - 1]
            val rectFirst = firstPage.rectDraw
            val rectLast = lastPage.rectDraw
            // Scale is clamped first, then X and then Y, because the edge checks depend on the
            // final size of the content.
            standardizePageScale(rectFirst)
            standardizePageScrollX(rectFirst, rectLast)
            standardizePageScrollY(rectFirst, rectLast)

        }
    }

    override fun endAnimZoom() {

    }

    private fun standardizePageScrollY(rectFirst: RectF, rectLast: RectF) {
        // A gap above the first page is removed by aligning its top with spaceVertical.
        if (rectFirst.top > spaceVertical) {
            pdfMatrix.postTranslate(0f, spaceVertical - rectFirst.top)
            updateMatrix()
        } else if (rectLast.bottom < height - spaceVertical) {
            val heightTemp: Float = height - spaceVertical - rectLast.bottom
            // A gap below the last page is closed by moving down. If that would push the first
            // page below its top margin because the content is shorter than the view, the top is
            // aligned instead.
            if ((rectFirst.top + heightTemp) < spaceVertical) {
                pdfMatrix.postTranslate(0f, heightTemp)
            } else {
                pdfMatrix.postTranslate(0f, spaceVertical - rectFirst.top)
            }
            updateMatrix()
        }
    }

    private fun standardizePageScrollX(rectFirst: RectF, rectLast: RectF) {
        if (rectFirst.left > spaceHorizontal) {
            pdfMatrix.postTranslate(spaceHorizontal - rectFirst.left, 0f)
            updateMatrix()
        } else if (rectLast.right < width - spaceHorizontal) {
            val widthTemp: Float = width - spaceHorizontal - rectLast.right
            // Same rule horizontally. If the content is narrower than the view, the left edge is
            // pinned to spaceHorizontal.
            if ((rectFirst.left + widthTemp) < spaceHorizontal) {
                pdfMatrix.postTranslate(widthTemp, 0f)
            } else {
                pdfMatrix.postTranslate(spaceHorizontal - rectFirst.left, 0f)
            }
            updateMatrix()
        }
    }

    private fun standardizePageScale(rectFirst: RectF) {
        val pageWidth = (width - 2 * spaceHorizontal)
        // Current zoom is the first page's on-screen width over its unscaled width, e.g. 540 /
        // 1080 = 0.5. With minScale 1 this gives a postScale of 2 around the last pinch midpoint.
        val scale = rectFirst.width() / pageWidth
        if (scale < minScale) {
            pdfMatrix.postScale(
                minScale / scale,
                minScale / scale,
                pointScaleCenter.x,
                pointScaleCenter.y
            )
            updateMatrix()
        }
        if (scale > maxScale) {
            pdfMatrix.postScale(
                maxScale / scale,
                maxScale / scale,
                pointScaleCenter.x,
                pointScaleCenter.y
            )
            updateMatrix()
        }
    }



    private fun pageToPageNoAnim() {
        val page = listPage[currentPagePosition]
        // Translates only vertically so the page's centre lands on the view's vertical centre,
        // whatever the current horizontal offset or zoom.
        val moveY = height / 2 - page.rectDraw.centerY()
        pdfMatrix.postTranslate(0f, moveY)
        updateMatrix()
        callback.updateView()
    }
}
