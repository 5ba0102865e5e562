/*
 * Stand-in for SimplifySpan (cn.iwgang.simplifyspan), which is not served: the members the policy
 * screen calls, building the text with Android's own spans (colour, style, a clickable part).
 */
package cn.iwgang.simplifyspan

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import cn.iwgang.simplifyspan.customspan.CustomClickableSpan
import cn.iwgang.simplifyspan.unit.SpecialTextUnit

class SimplifySpanBuild {
    private val builder = SpannableStringBuilder()

    fun append(text: String): SimplifySpanBuild {
        builder.append(text)
        return this
    }

    fun append(unit: SpecialTextUnit): SimplifySpanBuild {
        val start = builder.length
        builder.append(unit.text)
        val end = builder.length
        unit.textColor?.let { builder.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        unit.textStyle?.let { builder.setSpan(StyleSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        unit.clickableUnit?.let {
            builder.setSpan(CustomClickableSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.textView.movementMethod = LinkMovementMethod.getInstance()
        }
        return this
    }

    fun build(): SpannableStringBuilder = builder
}
