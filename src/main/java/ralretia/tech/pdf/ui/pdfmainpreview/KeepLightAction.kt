/*
 * Stores the keep-light preference and applies it to the hosting activity through the onScreen or
 * onScreenCancel extension.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import android.content.Context
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.util.PrefUtil
import ralretia.tech.pdf.util.onScreen
import ralretia.tech.pdf.util.onScreenCancel

internal class KeepLightAction(
    private val context: Context,
    private val document: ProPdfDocument?,
    private val moreOptions: MoreOptionsAction,
) : (Boolean) -> Unit {
    override fun invoke(keepLight: Boolean) {
        // The preference is saved before the activity lookup, so it persists even when the
        // fragment has no activity and the screen call is skipped.
        PrefUtil.setKeepLight(context, keepLight)
        if (keepLight) {
            moreOptions.fragment.activity?.onScreen()
        } else {
            moreOptions.fragment.activity?.onScreenCancel()
        }
    }
}
