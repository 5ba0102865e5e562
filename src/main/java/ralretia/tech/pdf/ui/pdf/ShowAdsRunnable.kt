package ralretia.tech.pdf.ui.pdf

import android.widget.FrameLayout
import ralretia.tech.pdf.R
import ralretia.tech.pdf.util.show

/**
 * Shows the ad container inside the fragment held by the enclosing lambda object; does nothing if
 * the container is absent.
 */
internal class ShowAdsRunnable(private val outer: InitEventLetLambda) : Runnable {
    override fun run() {
        outer.fragment.requireView().findViewById<FrameLayout>(R.id.viewGroupAds)?.show()
    }
}
