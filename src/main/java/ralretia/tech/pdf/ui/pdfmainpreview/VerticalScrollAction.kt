/*
 * Saves the vertical-scroll choice, then has the fragment rerun setViewMode so the viewer reflects
 * the new setting.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import android.content.Context
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.util.PrefUtil

internal class VerticalScrollAction(
    private val context: Context,
    private val document: ProPdfDocument?,
    private val moreOptions: MoreOptionsAction,
) : (Boolean) -> Unit {
    override fun invoke(isVerticalScroll: Boolean) {
        PrefUtil.setIsVerticalScroll(context, isVerticalScroll)
        moreOptions.fragment.setViewMode()
    }
}
