/*
 * Turns a horizontal RecyclerView into a carousel. A snap helper stops scrolling with one item
 * centred, and every scroll step rescales the visible children through the transformer. When
 * scrolling comes to rest, the child whose centre is nearest the view's centre becomes the current
 * item, and listeners are told only if it changed. scrollToPosition sets the current item directly
 * and notifies in a posted message. ScaleTransformer and its Builder supply the shrink-by-distance
 * curve.
 */
package com.ralretia.libgocross.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.min

/**
 * Carousel: a RecyclerView that snaps one item to the centre, scales the items by their distance
 * from it (ScaleTransformer) and tells its listeners whenever another item becomes the current one.
 */
class DiscreteScrollView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    interface OnItemChangedListener<T : ViewHolder> {
        fun onCurrentItemChanged(viewHolder: T?, adapterPosition: Int)
    }

    private val listeners = ArrayList<OnItemChangedListener<ViewHolder>>()
    private var transformer: ScaleTransformer? = null
    /**
     * PagerSnapHelper stops after one item per fling; setSlideOnFling can swap it.
     */
    private var snapHelper: SnapHelper = PagerSnapHelper()
    private var transitionTimeMillis = 150
    /**
     * NO_POSITION until the first jump or settled scroll.
     */
    private var current = NO_POSITION

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
    }

    fun setOrientation(orientation: DSVOrientation) {
        (layoutManager as LinearLayoutManager).orientation = orientation.recyclerOrientation
    }

    fun setItemTransitionTimeMillis(millis: Int) {
        transitionTimeMillis = millis
    }

    fun setItemTransformer(transformer: ScaleTransformer) {
        this.transformer = transformer
        transformItems()
    }

    /** Without it a fling moves one item; with it the fling's momentum may carry past several. */
    fun setSlideOnFling(slideOnFling: Boolean) {
        // The old helper is detached first; attaching a second snap helper while another holds the
        // fling listener makes SnapHelper throw IllegalStateException.
        snapHelper.attachToRecyclerView(null)
        snapHelper = if (slideOnFling) LinearSnapHelper() else PagerSnapHelper()
        snapHelper.attachToRecyclerView(this)
    }

    override fun smoothScrollToPosition(position: Int) {
        val scroller = object : LinearSmoothScroller(context) {
            // Every smooth scroll uses the same duration, however far it travels.
            override fun calculateTimeForScrolling(dx: Int): Int = transitionTimeMillis
        }
        scroller.targetPosition = position
        layoutManager?.startSmoothScroll(scroller)
    }

    fun getViewHolder(position: Int): ViewHolder? = findViewHolderForAdapterPosition(position)

    fun addOnItemChangedListener(listener: OnItemChangedListener<ViewHolder>) {
        listeners.add(listener)
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        current = position
        post { notifyCurrent() }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        transformItems()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Only the idle state counts, so listeners hear once per settled scroll and not on every
        // frame.
        if (state != SCROLL_STATE_IDLE) return
        val centre = centreChild() ?: return
        val position = getChildAdapterPosition(centre)
        // Settling back on the same item does not notify again.
        if (position != current) {
            current = position
            notifyCurrent()
        }
    }

    private fun notifyCurrent() {
        // The holder is null when that position is not laid out yet; listeners still get the
        // position.
        val holder = findViewHolderForAdapterPosition(current)
        listeners.forEach { it.onCurrentItemChanged(holder, current) }
    }

    /**
     * Compares horizontal centres only; returns null with no children.
     */
    private fun centreChild(): View? = (0 until childCount).map { getChildAt(it) }
        .minByOrNull { abs((it.left + it.right) / 2 - width / 2) }

    private fun transformItems() {
        val t = transformer ?: return
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Offset is in item widths. With a view 1080 wide (centre 540), a child 320 wide
            // centred at 700 gives (700 - 540) / 320 = 0.5. coerceAtLeast keeps an unmeasured
            // child of width 0 from dividing by zero.
            val offset = ((child.left + child.right) / 2f - width / 2f) / child.width.coerceAtLeast(1)
            t.transformItem(child, offset)
        }
    }
}

enum class DSVOrientation(val recyclerOrientation: Int) {
    HORIZONTAL(RecyclerView.HORIZONTAL)
}

/** Scales an item down towards minScale the further it is from the centre (position in items). */
class ScaleTransformer private constructor(private val minScale: Float) {
    fun transformItem(item: View, position: Float) {
        // With minScale 0.8, an offset of 0.5 gives 1 - 0.2 * 0.5 = 0.9. Any offset of 1 or more,
        // on either side, gives 0.8.
        val scale = 1f - (1f - minScale) * min(1f, abs(position))
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        /**
         * Used when setMinScale is not called.
         */
        private var minScale = 0.8f

        fun setMinScale(scale: Float) = apply { minScale = scale }

        fun build() = ScaleTransformer(minScale)
    }
}

/** Adapter type for an endless carousel; the detail screen only declares a field of it. */
class InfiniteScrollAdapter<T : RecyclerView.ViewHolder>
