package com.ralretia.libgocross.utils

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

/** Text view for an HTML description: a few lines while collapsed, all of it once expanded. */
class ViewMoreTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var expanded = false

    init {
        maxLines = COLLAPSED_LINES
        // The cut is marked with an ellipsis at the end of the last visible line.
        ellipsize = TextUtils.TruncateAt.END
    }

    fun setHtml(html: String) {
        // Legacy mode separates block elements such as paragraphs with blank lines.
        text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun toggle() {
        expanded = !expanded
        // Int.MAX_VALUE lifts the limit. Collapsing again restores 3 lines and the ellipsis.
        maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
    }

    private companion object {
        const val COLLAPSED_LINES = 3
    }
}
