/*
 * Draws a vertical thumb along the right edge of the view and turns drags on it into whole-number
 * progress values from 0 to mMax. Touch handling moves the thumb rectangle, which spans posTopRect
 * to posBottomRect. onDraw paints the thumb with two arrow triangles. While a press is active, or
 * after setDrawPreview2(true), it also paints a preview bitmap with a caption beside the thumb.
 * Progress set from outside is stored and turned into a position on the next onDraw through the
 * check flag. init must run before the view draws, since it sizes and colours the paints.
 */
package ralretia.tech.pdf.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import ralretia.tech.pdf.R
import ralretia.tech.pdf.util.convertDpToPx

class SeekbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    /**
     * Horizontal inset, in px, from the right edge to the thumb's centre line; init sets it from
     * 12dp.
     */
    private var thumbTopEnd = 0f
    private var listener: Listener? = null
    private var progress = 0

    private val NORMAL_SELECTED = -1
    private val TOP_SELECTED = 1
    private val THUMB_SELECTED = 0
    private val END_SELECTED = 2

    private var currentSelected = NORMAL_SELECTED

    private var linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var thumb = Paint(Paint.ANTI_ALIAS_FLAG)
    private var topPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bottomPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pathTop = Path()
    private var pathBottom = Path()

    /**
     * Top and bottom y of the thumb in px; the methods that move the thumb keep them 180 apart.
     */
    private var posTopRect = 10f
    private var posBottomRect = 160f

    private var mMax = 1

    /**
     * Wall-clock millis of the last finger lift on the view, set in ACTION_UP and readable by
     * other classes.
     */
    var lastTimeClick: Long = 0

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setMax(max: Int) {
        // Values below 1 become 1, so the progress formulas never divide by zero.
        mMax = if (max < 1) 1 else max
    }

    /**
     * Stores the progress and raises check, so the next onDraw places the thumb from the view
     * height; the position computed here is replaced there.
     */
    fun setProgress1(progress: Int) {
        this.progress = progress
        check = true
        if (mMax == 0) mMax = 1
        posTopRect = ((progress) * this.width / mMax).toFloat()
        posBottomRect = posTopRect + 180
        invalidate()
    }

    private var isDrawPreview = false
    private var paintBorder = Paint(Paint.ANTI_ALIAS_FLAG)

    private var seekbarWidth = 1f
    var text: String? = null

    /**
     * Must run before the first draw: it converts the dp sizes to px and sets the colours, strokes
     * and text settings of the paints.
     */
    fun init() {
        thumbTopEnd = resources.convertDpToPx(12f)
        seekbarWidth = resources.convertDpToPx(10f)
        paintText.textSize = resources.convertDpToPx(15f)
        paintText.color = Color.BLACK
        paintText.textAlign = Paint.Align.CENTER

        // If the font cannot be loaded, the exception is dropped and paintText keeps its default
        // typeface.
        try {
            val typeface = ResourcesCompat.getFont(context, R.font.latobold)
            paintText.typeface = typeface
        } catch (e: Exception) {
        }

        paintBorder.style = Paint.Style.STROKE
        paintBorder.strokeWidth = 3f
        paintBorder.color = Color.BLACK
        linePaint.color = ContextCompat.getColor(context, R.color.color_seekbar_background)
        linePaint.strokeWidth = 100f
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.style = Paint.Style.FILL_AND_STROKE
        linePaint.strokeJoin = Paint.Join.ROUND

        thumb.color = ContextCompat.getColor(context, R.color.color_seekbar)
        thumb.strokeCap = Paint.Cap.ROUND
        thumb.style = Paint.Style.FILL
        thumb.strokeJoin = Paint.Join.ROUND

        topPaint.color = ContextCompat.getColor(context, R.color.colorWhite)
        topPaint.strokeWidth = 5f
        topPaint.style = Paint.Style.FILL_AND_STROKE

        bottomPaint.color = ContextCompat.getColor(context, R.color.colorWhite)
        bottomPaint.strokeWidth = 5f
        bottomPaint.style = Paint.Style.FILL_AND_STROKE
    }

    private var rect = RectF(0f, 0f, 0f, 0f)
    private var rectPreview = RectF(0f, 0f, 0f, 0f)
    var bitmapPreview: Bitmap? = null
    private var paintText = TextPaint(Paint.ANTI_ALIAS_FLAG)


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // the thumb is 180px tall, so it can travel over height - 180
        if (check) {
            // Integer arithmetic: with progress 3, mMax 10 and a height of 1180, the top is 3 *
            // 1000 / 10 = 300.
            posTopRect = (progress * (this.height - 180) / mMax).toFloat()
            posBottomRect = posTopRect + 180
            check = false
        }

        // The thumb is 2 * seekbarWidth wide and centred on x = width - thumbTopEnd.
        rect.left = this.width - seekbarWidth - thumbTopEnd
        rect.top = posTopRect
        rect.right = this.width + seekbarWidth - thumbTopEnd
        rect.bottom = posBottomRect
        canvas.drawRoundRect(rect, 8f, 8f, thumb)

        // An up-pointing triangle 35px below the thumb top and a down-pointing one 45px above its
        // bottom, both 16px wide.
        pathTop.reset()
        pathTop.moveTo(this.width - thumbTopEnd, posTopRect + 35)
        pathTop.lineTo(this.width - thumbTopEnd - 8f, posTopRect + 35 + 8f)
        pathTop.lineTo(this.width - thumbTopEnd + 8f, posTopRect + 35 + 8f)
        pathTop.close()

        pathBottom.reset()
        pathBottom.moveTo(this.width - thumbTopEnd, posBottomRect - 45f)
        pathBottom.lineTo(this.width - thumbTopEnd - 8f, posBottomRect - 45f - 8f)
        pathBottom.lineTo(this.width - thumbTopEnd + 8f, posBottomRect - 45f - 8f)
        pathBottom.close()
        canvas.drawPath(pathTop, topPaint)
        canvas.drawPath(pathBottom, bottomPaint)

        drawPreview(canvas)
    }

    private var check = false
    private fun drawPreview(canvas: Canvas) {
        if (isDrawPreview && bitmapPreview != null) {
            rectPreview.left = 10f
            rectPreview.right = this.width - seekbarWidth * 2f - thumbTopEnd

            // imageHeight / imageWidth is the bitmap height scaled to the preview width: a 200x300
            // bitmap in a 100px-wide slot becomes 300 * 100 / 200 = 150px tall, centred on the
            // thumb's centre.
            val imageHeight = bitmapPreview!!.height * rectPreview.width()
            val imageWidth = bitmapPreview!!.width
            rectPreview.top = rect.centerY() - imageHeight / imageWidth / 2f
            rectPreview.bottom = rect.centerY() + imageHeight / imageWidth / 2f

            // If centring would cross the top or bottom edge, the preview is pinned 5px inside
            // that edge instead.
            if(rect.centerY() - imageHeight / imageWidth / 2f < 0){
                rectPreview.top = 5f
                rectPreview.bottom = imageHeight / imageWidth + 5f
            }

            if(rect.centerY() + imageHeight / imageWidth / 2f > this.height){
                rectPreview.top = this.height - 5f - imageHeight / imageWidth
                rectPreview.bottom = this.height - 5f
            }
            var rect = Rect(0, 0, bitmapPreview!!.width, bitmapPreview!!.height)
            canvas.drawBitmap(bitmapPreview!!, rect, rectPreview, null)
            canvas.drawRoundRect(rectPreview, 6f, 6f, paintBorder)
            if (text != null)
                // The caption is centred horizontally and drawn half a text size above the
                // preview's bottom.
                canvas.drawText(
                    text!!,
                    rectPreview.centerX(),
                    rectPreview.bottom - paintText.textSize / 2f,
                    paintText
                )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Presses count only within 70px of the right edge and between the thumb's top and
                // bottom; returning false otherwise means this view gets no further events of that
                // gesture.
                if (event.x >= this.width - 70
                    && event.y >= posTopRect
                    && event.y <= posBottomRect
                ) {
                    isDrawPreview = true
                    // The top 30px of the thumb report topClick and the bottom 35px report
                    // bottomClick; a listener must be set, as these calls use !!.
                    if (event.y < posTopRect + 25f + 5f && event.y > posTopRect) {
                        listener!!.topClick()
                    } else if (event.y < posBottomRect && event.y > posBottomRect - 35f) {
                        listener!!.bottomClick()
                    }
                } else {
                    return false
                }

            }

            MotionEvent.ACTION_UP -> {
                isDrawPreview = false
                thumb.color = ContextCompat.getColor(context, R.color.color_seekbar)
                // The finger y is clamped to 0..height-180 and becomes the new thumb top; progress
                // is that top scaled to mMax and truncated, e.g. height 1180, mMax 10, y 500 gives
                // 500 * 10 / 1000 = 5.
                var it = event.y
                if (it <= 0) it = 0f
                else if (it >= this.height - 180) it = this.height.toFloat() - 180

                posTopRect = it
                posBottomRect = it + 180
                lastTimeClick = System.currentTimeMillis()
                listener!!.onStopTouch((it * mMax / (this.height - 180)).toInt())

                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                // The thumb takes the touch colour while dragging; ACTION_UP restores the normal
                // one.
                thumb.color = ContextCompat.getColor(context, R.color.color_touch_seekbar)
                actionMove(event.y)
            }
        }
        return true
    }

    /**
     * Same clamping and scaling as ACTION_UP, but reports through thumbMove and skips the call
     * when no listener is set.
     */
    private fun actionMove(it: Float) {
        var it = it
        if (it <= 0) it = 0f
        else if (it >= this.height - 180) it = this.height.toFloat() - 180
        posTopRect = it
        posBottomRect = it + 180
        listener?.thumbMove((it * mMax / (this.height - 180)).toInt())
        invalidate()
    }

    /**
     * Shows or hides the preview outside a touch; ACTION_DOWN and ACTION_UP also set this flag.
     */
    fun setDrawPreview2(isShow: Boolean) {
        isDrawPreview = isShow
        invalidate()
    }

    /**
     * Callbacks for the host: thumbMove while dragging and onStopTouch on release, both with
     * progress 0..mMax, plus topClick and bottomClick for presses on the thumb's ends.
     */
    interface Listener {
        fun thumbMove(progress: Int)
        fun topClick()
        fun bottomClick()
        fun onStopTouch(progress: Int)
    }

}
