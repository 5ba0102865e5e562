/*
 * Ad callback for the exit dialog: once an ad shows, it hides the view held in viewLoading, and on
 * a click it sets both Constants.checkInter and Constants.clickInter. Paid, reward-show and click
 * events also pass through to the interface defaults, and failure, off and close events do
 * nothing.
 */
package ralretia.tech.pdf.util

import android.os.Bundle
import android.view.View
import com.ralretia.ads.AdCallback
import kotlin.jvm.internal.Ref

class ExitDialogAdCallback(private val viewLoading: Ref.ObjectRef<*>) :
    AdCallback {


    override fun onPaidEvent(params: Bundle) {
        super.onPaidEvent(params)
    }

    override fun onRewardShow(network: String, adtype: String) {
        super.onRewardShow(network, adtype)
    }

    override fun onAdFailToLoad(messageError: String?) {
    }

    /**
     * If viewLoading.element is null, gone() is skipped, and an element that is not a View would
     * fail the cast.
     */
    override fun onAdShow(network: String, adtype: String) {
        (viewLoading.element as View?)?.gone()
    }

    override fun onAdOff() {
    }

    override fun onAdClick() {
        super.onAdClick()
        Constants.checkInter = true
        Constants.clickInter = true
    }

    override fun onAdClose(adType: String) {
    }
}
