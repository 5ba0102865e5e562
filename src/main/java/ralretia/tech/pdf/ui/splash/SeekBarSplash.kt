/*
 * Draws a splash loading bar as two rounded rectangles: a full track inset by paddingLRProgress on
 * both sides, and a fill whose right edge is positionThumb. Callers drive the bar with
 * setProgress, which maps 0..100 linearly onto the inset width. When canTouch is set, drags move
 * that edge directly, turn it back into a progress value and send it through Listener. The same
 * positionText offset rule is repeated in setProgress and in the move handler, so the two must
 * change together.
 */
package ralretia.tech.pdf.ui.splash

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.ralretia.libgocross.utils.DeviceDimensionsHelper
import ralretia.tech.pdf.R
import ralretia.tech.pdf.util.convertDpToPx

/**
 * Rounded progress bar whose fill runs from paddingLRProgress to positionThumb; touch input is
 * ignored unless canTouch is true.
 */
class SeekBarSplash @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val linePo = Paint(Paint.ANTI_ALIAS_FLAG)
    private var listener: Listener? = null
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF(0f, 0f, 0f, 0f)
    private val rectProgress = RectF(0f, 0f, 0f, 0f)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaintBlue = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Scale used when a touch position is converted back to progress; setProgress divides by a
     * hard-coded 100 instead.
     */
    private var MAX = 100
    private var MAX_VALUE_TEXT = 60
    private var MIN_VALUE_TEXT = 5
    private var progress = 0
    private var radiusSeekbar = 0f
    private var seekbarTop = 0f
    private var positionThumb = 0f
    /**
     * Defaults to false, so the bar normally only reflects values pushed through setProgress.
     */
    var canTouch:Boolean = false
    private var positionText = 0f
    /**
     * Horizontal inset, in raw pixels, on each end of both the track and the fill.
     */
    private var paddingLRProgress = 20f
    private var paddingLRThumb = 25f
    private var sizeProgress = 0f
    private var check = false
    /**
     * Progress is reapplied on layout because positionThumb depends on width, which is 0 before the
     * first layout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        setProgress(progress)
    }
    /**
     * Divides by the display density; for example, 66 px at density 2.0 gives 33 dp.
     */
    fun dpFromPx(context: Context, px: Float): Float {
        return px / context.resources.displayMetrics.density
    }
    init {
        // The corner radius is 33 dp, so both ends of the track and the fill are drawn fully
        // rounded.
        radiusSeekbar = DeviceDimensionsHelper.convertDpToPixel(context, 33f)
        sizeProgress = DeviceDimensionsHelper.convertDpToPixel(context, 22f)
        linePaint.color = ContextCompat.getColor(context, R.color.color_seekbar_splash_background)
        linePaint.strokeWidth = 3f
        linePaint.style = Paint.Style.FILL_AND_STROKE
        linePaint.strokeJoin = Paint.Join.ROUND
        progressPaint.color = ContextCompat.getColor(context, R.color.color_progress_splash)
        progressPaint.strokeWidth = 3f
        progressPaint.style = Paint.Style.FILL_AND_STROKE
        progressPaint.strokeJoin = Paint.Join.ROUND
        thumbPaint.color = Color.WHITE
        thumbPaintBlue.color = ContextCompat.getColor(context, R.color.color_progress_splash)
        linePo.color = Color.WHITE
        linePo.strokeWidth = 3f
        linePo.style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * callBack and callBackSeekBar both replace the single listener, so whichever is called last
     * wins.
     */
    fun callBack(listener: Listener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The track spans from the left inset to width minus the inset, and seekbarTop stays 0, so
        // it uses the full view height.
        rect.top = 0f
        rect.bottom = seekbarTop + height
        rect.left = paddingLRProgress
        rect.right = width - paddingLRProgress

        rectProgress.top = seekbarTop
        rectProgress.bottom = seekbarTop + height
        rectProgress.left = paddingLRProgress
        // At progress 0, positionThumb equals the left inset, so the fill has zero width and only
        // the track shows.
        rectProgress.right = positionThumb
        canvas.drawRoundRect(
            rect, radiusSeekbar, radiusSeekbar, linePaint
        ) // thanh kéo thằng nền

        canvas.drawRoundRect(
            rectProgress, radiusSeekbar, radiusSeekbar, progressPaint
        ) // thanh tiến trình
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        // This uses float arithmetic because paddingLRProgress is a Float. For example, with width
        // 440: (440 - 40) = 400 usable pixels, and progress 50 gives 50 * 400 / 100 + 20 = 220.
        positionThumb =
            progress * (width - 2 * paddingLRProgress) / 100 + paddingLRProgress
        // The offset is 10 px below 10, 14 dp at 100 or more, and 15 px otherwise.
        positionText = if (progress < 10) {
            positionThumb - 10f
        } else if (progress >= 100) {
            positionThumb - convertDpToPx(context, 14)
        } else {
            positionThumb - 15f // hiệu ứng lùi
        }
        invalidate()
    }

    fun callBackSeekBar(listener1: Listener) {
        listener = listener1
    }

    /**
     * Clamps x to the inset track. For example, with width 440, x = 5 becomes 20 and x = 430
     * becomes 420.
     */
    private fun moveThumb(x: Float) {
        positionThumb = when {
            x <= paddingLRProgress -> {
                paddingLRProgress
            }
            x >= width - paddingLRProgress -> {
                width - paddingLRProgress
            }
            else -> {
                x
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (canTouch == true) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    moveThumb(event.x)
                }
                MotionEvent.ACTION_MOVE -> {
                    moveThumb(event.x)
                    // When the finger is past the right edge, width cancels out and progress
                    // becomes MAX. Otherwise this is the inverse of setProgress: an edge at 220 on
                    // a 440-wide view gives (220 - 20) * 100 / 400 = 50.
                    progress = if (event.x >= width) {
                        width * MAX / width
                    } else {
                        ((positionThumb - paddingLRProgress) * MAX / (width - paddingLRProgress * 2)).toInt()
                    }
                    positionText = if (progress < 10) {
                        positionThumb - 10f
                    } else if (progress >= 100) {
                        positionThumb - convertDpToPx(context, 14)
                    } else {
                        positionThumb - 15f
                    }
                    listener?.onProgress(progress)
                }
                MotionEvent.ACTION_UP -> {
                    moveThumb(event.x)
                    // On release, the edge moves to the finger, but the value reported is the one
                    // computed on the last ACTION_MOVE. A tap with no move therefore reports the
                    // previous progress.
                    listener?.onEnd(progress)
                }
            }
            invalidate()
        }
        // The view returns true even when canTouch is false, so it consumes the whole gesture
        // stream and no touch passes to views behind it.
        return true
    }

    /**
     * onProgress fires on every drag step; onEnd fires once, when the finger lifts.
     */
    interface Listener {
        fun onEnd(progress: Int)
        fun onProgress(progress: Int)
    }
}
