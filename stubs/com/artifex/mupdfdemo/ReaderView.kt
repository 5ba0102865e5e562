/*
 * Stand-in for ReaderView and MuPDFReaderView of MuPDF's old viewer (com.artifex.mupdfdemo), not
 * served: the members the older viewer (ui/pdf/PdfFragment) calls. It shows one page at a time
 * from its adapter (a horizontal fling turns the page), outlines the current search hit, and with
 * an auto mode set a tap marks the word under it (or erases the marks there).
 */
package com.artifex.mupdfdemo

import android.content.Context
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Adapter
import android.widget.AdapterView
import com.artifex.utils.DigitalizedEventCallback
import kotlin.math.abs

open class ReaderView(context: Context?) : AdapterView<Adapter>(context) {
    companion object {
        /** The search hit to outline, in page points, on page currentSearchPage. */
        var currentSearchRect: RectF? = null
        var currentSearchPage = -1
    }

    enum class ModeAuto { NORMAL, AUTO_HIGHLIGHT, AUTO_UNDERLINE, AUTO_STRIKE_THROUGH, AUTO_DELETE }

    abstract class ViewMapper {
        abstract fun applyToView(view: View)
    }

    private var pageAdapter: Adapter? = null
    private var current = 0
    private var modeAuto = ModeAuto.NORMAL
    private var eventCallback: DigitalizedEventCallback? = null

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (abs(velocityX) > abs(velocityY)) setDisplayedViewIndex(current + if (velocityX < 0) 1 else -1)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            (getChildAt(0) as? MuPDFPageView)?.tap(e.x, e.y, modeAuto)
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent) = gestures.onTouchEvent(event)

    override fun getAdapter(): Adapter? = pageAdapter

    override fun setAdapter(adapter: Adapter?) {
        pageAdapter = adapter
        setDisplayedViewIndex(current)
    }

    override fun getSelectedView(): View? = getChildAt(0)

    override fun setSelection(position: Int) = setDisplayedViewIndex(position)

    fun getDisplayedViewIndex() = current

    /** Shows the page (kept within the document) and reports it through onMoveToChild. */
    fun setDisplayedViewIndex(index: Int) {
        val adapter = pageAdapter ?: return
        if (adapter.count == 0) return
        current = index.coerceIn(0, adapter.count - 1)
        val old = getChildAt(0)
        val page = adapter.getView(current, old, this)
        if (page !== old) {
            removeAllViewsInLayout()
            addViewInLayout(page, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        requestLayout()
        eventCallback?.pageChanged(current)
        onMoveToChild(current)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        getChildAt(0)?.let {
            it.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            it.layout(0, 0, width, height)
        }
    }

    open fun onMoveToChild(i: Int) {}

    /** Draws the shown page anew. */
    fun refreshView() {
        (getChildAt(0) as? MuPDFPageView)?.update()
    }

    fun resetupChildren() = refreshView()

    /** Makes no more pages; the shown one stays until applyToChildren releases it. */
    fun releaseView() {
        pageAdapter = null
    }

    fun applyToChildren(mapper: ViewMapper) {
        for (i in 0 until childCount) mapper.applyToView(getChildAt(i))
    }

    fun setEventCallback(callback: DigitalizedEventCallback?) {
        eventCallback = callback
    }

    /** The stand-in never changes the mode by itself, so it has nothing to report to the callback. */
    fun setViewModeCallback(callback: ViewModeCallback?) {}

    /** Every page shown takes the auto-edit marks. */
    fun isCanEdit() = true

    fun setModeAuto(mode: ModeAuto) {
        modeAuto = mode
    }

    fun setCurrentSearchRect(rect: RectF?, page: Int) {
        currentSearchRect = rect
        currentSearchPage = page
        getChildAt(0)?.invalidate()
    }
}

open class MuPDFReaderView(context: Context?) : ReaderView(context) {
    open fun onDocMotion() {}

    open fun onHit(item: Hit) {}

    open fun onTapMainDocArea() {}
}

/** What a tap landed on; the stand-in reports none. */
class Hit

/** The viewer's reports of its edit mode; the stand-in's own mode never changes, so it calls none. */
interface ViewModeCallback {
    fun setCurrentModeEdit(pageNumber: Int) {}

    fun cantEdit(resetEdit: Int) {}

    fun showEditView(edit: Boolean) {}
}
