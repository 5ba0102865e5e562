/* Part of the SimplifySpan stand-in (see SimplifySpanBuild). */
package cn.iwgang.simplifyspan.unit

import android.widget.TextView
import cn.iwgang.simplifyspan.other.OnClickableSpanListener

class SpecialTextUnit(val text: String) {
    var clickableUnit: SpecialClickableUnit? = null
    var textColor: Int? = null
    var textStyle: Int? = null

    fun setClickableUnit(unit: SpecialClickableUnit) = apply { clickableUnit = unit }

    fun setTextColor(color: Int) = apply { textColor = color }

    fun setTextStyle(style: Int) = apply { textStyle = style }
}

class SpecialClickableUnit(val textView: TextView, val listener: OnClickableSpanListener) {
    var tag: String? = null

    fun setTag(tag: String) = apply { this.tag = tag }
}
