/*
 * Hides the ad container while the soft keyboard is open and, when it closes, posts
 * ShowAdsRunnable after 200 ms unless the banner failed or the go-to-page layout is visible.
 */
package ralretia.tech.pdf.ui.pdf

import android.os.Handler
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import ralretia.tech.pdf.R
import ralretia.tech.pdf.util.gone
import ralretia.tech.pdf.util.isShow

class KeyboardVisibilityListener(
    private val fragment: PdfFragment,
) : KeyboardVisibilityEventListener {
    override fun onVisibilityChanged(isOpen: Boolean) {
        // Any exception, such as requireView on a fragment with no view, is swallowed.
        try {
            if (isOpen) {
                fragment.requireView().findViewById<FrameLayout>(R.id.viewGroupAds).gone()
            } else if (!fragment.isBannerLoadFail) {
                val isReplaceBanner =
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_goto_page).isShow()
                if (!isReplaceBanner) {
                    Handler().postDelayed(ShowAdsRunnable(fragment), 200)
                }
            }
        } catch (t: Exception) {
        }
    }
}
