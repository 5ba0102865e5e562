/* Part of the SimplifySpan stand-in (see SimplifySpanBuild): the span that hands a tap on. */
package cn.iwgang.simplifyspan.customspan

import android.text.style.ClickableSpan
import android.view.View
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit

class CustomClickableSpan(private val unit: SpecialClickableUnit) : ClickableSpan() {
    override fun onClick(widget: View) {
        unit.listener.onClick(unit.textView, this)
    }
}
