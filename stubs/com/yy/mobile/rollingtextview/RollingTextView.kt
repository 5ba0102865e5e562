/*
 * Stand-in for RollingTextView (com.yy.mobile.rollingtextview), which is not served: a plain
 * TextView with the members the app sets; the new text shows at once, without the rolling effect.
 */
package com.yy.mobile.rollingtextview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class RollingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    var animationDuration = 0L
    var letterSpacingExtra = 0
}
