/*
 * Notifies one listener after every change of scroll position, whether from touch, fling or code;
 * setting a new listener replaces the old one.
 */
package ralretia.tech.pdf.util

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * A horizontal scroll view that reports each scroll to its listener.
 */
class TestHorizontalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {
    private var listener: OnScrollChange? = null

    fun setOnScrollChange(listener: OnScrollChange) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // With no listener set the call is skipped; the positions are not passed on.
        listener?.onChange()
    }

    interface OnScrollChange {
        fun onChange()
    }
}
