/*
 * Mapper that casts each view it is applied to as MuPDFView and releases its resources.
 */
package ralretia.tech.pdf.ui.pdf

import android.view.View
import com.artifex.mupdfdemo.MuPDFView
import com.artifex.mupdfdemo.ReaderView

class ReleaseViewMapper : ReaderView.ViewMapper() {
    override fun applyToView(view: View) {
        (view as MuPDFView).releaseResources()
    }
}
