/* Part of the SimplifySpan stand-in (see SimplifySpanBuild). */
package cn.iwgang.simplifyspan.other

import android.widget.TextView
import cn.iwgang.simplifyspan.customspan.CustomClickableSpan

interface OnClickableSpanListener {
    fun onClick(tv: TextView, clickedSpan: CustomClickableSpan)
}
