package ralretia.tech.pdf.ui.pdf

import android.widget.FrameLayout
import ralretia.tech.pdf.R
import ralretia.tech.pdf.util.show

/**
 * Shows the fragment's ad container; does nothing if the container is absent.
 */
internal class ShowAdsRunnable(private val fragment: PdfFragment) : Runnable {
    override fun run() {
        fragment.requireView().findViewById<FrameLayout>(R.id.viewGroupAds)?.show()
    }
}
