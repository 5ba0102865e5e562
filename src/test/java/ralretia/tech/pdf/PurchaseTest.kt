/*
 * Tests the remove-ads purchase flow on MainActivity. It covers navigation through the IAP screen,
 * the two forms of the remove-ads offer dialog and its countdown, and premium being set from
 * purchases. BillingClient.setStoreForTest supplies purchases and product details; when no details
 * are given, the screens fall back to Common.priceCache. Global Constants flags decide what a tap
 * on ivRemoveAds2 opens, and setUp and tearDown set these flags to fixed values so each test
 * starts alike.
 */
package ralretia.tech.pdf

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.DialogUtil
import ralretia.tech.pdf.util.PrefUtil
import java.time.LocalDateTime

/** The IAP screen, the remove-ads dialogs and the premium state. Billing is unpaid. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Before
    fun setUp() {
        deviceStorage()
        PrefUtil.setF0(context)
        PrefUtil.setShowHotNew(context)
        DialogUtil.isHotNewShow = false
        DialogUtil.showIap = false
        // With no product details from the store, the screens show this cached price, as the first
        // tvPrice check confirms.
        Common.priceCache = "---$"
    }

    @After
    fun tearDown() {
        // The Constants flags are static fields, so this reset keeps a premium or pop-up state
        // from reaching later tests in the same process.
        BillingClient.setStoreForTest(null, null)
        Constants.removeAds = false
        Constants.showIapPopUp = false
        Constants.showIapType = "op1"
    }

    private fun start(block: (MainActivity) -> Unit) {
        // The block runs inside onActivity after settle, and the scenario closes once the block
        // returns.
        ActivityScenario.launch(MainActivity::class.java).use { it.onActivity { a -> settle(); block(a) } }
    }

    private fun at(a: MainActivity) = Navigation.findNavController(a, R.id.fragmentContainerView).currentDestination?.id

    private fun tapId(a: MainActivity, id: Int) = tap(a.findViewById(id))

    private fun text(a: MainActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * A completed purchase of PRODUCT_ID_NEW, the product whose price the screens show.
     */
    private val purchase get() = Purchase(BillingClient.ProductType.INAPP, Common.PRODUCT_ID_NEW, "token", Purchase.PurchaseState.PURCHASED)

    @Test
    fun iapScreenShowsThePriceAndWhyAdsAndGoesBack() = start { a ->
        tapId(a, R.id.ivRemoveAds2)
        assertEquals(R.id.IAPFragment, at(a))
        assertEquals("---$", text(a, R.id.tvPrice))
        tapId(a, R.id.tvSeeAds)
        assertEquals(R.id.whySeeAdsFragment, at(a))
        tapId(a, R.id.img_close2)
        assertEquals(R.id.IAPFragment, at(a))
        tapId(a, R.id.tvSeeAds)
        // btn_buy2 on the why-ads screen leads back to the IAP screen.
        tapId(a, R.id.btn_buy2)
        assertEquals(R.id.IAPFragment, at(a))
        tapId(a, R.id.ivClose)
        assertEquals(R.id.homeFragment, at(a))

        BillingClient.setStoreForTest(null, listOf(SkuDetails(Common.PRODUCT_ID_NEW, BillingClient.SkuType.INAPP, "$2.99"),
            SkuDetails(Common.PRODUCT_ID_FAKE, BillingClient.SkuType.INAPP, "$5.99")))
        // getIap2 queries the store again; after settle the IAP screen shows the prices of both
        // products.
        a.getIap2()
        settle(1)
        tapId(a, R.id.ivRemoveAds2)
        assertEquals("$2.99", text(a, R.id.tvPrice))
        assertEquals("$5.99", text(a, R.id.tvPriceFake))
    }

    @Test
    fun buyingUnpaidChangesNothing() = start { a ->
        BillingClient.setStoreForTest(null, listOf(SkuDetails(Common.PRODUCT_ID_NEW, BillingClient.SkuType.INAPP, "$2.99")))
        tapId(a, R.id.ivRemoveAds2)
        // The store has product details but returns no purchase, so buying leaves premium off and
        // the buy button on screen.
        tapId(a, R.id.btn_buy)
        settle(2)
        assertFalse(Constants.removeAds)
        assertEquals(R.id.IAPFragment, at(a))
        assertTrue(a.findViewById<View>(R.id.btn_buy).isShown)
    }

    /**
     * Stores a countdown deadline field by field, in the form the offer dialog reads it back.
     */
    private fun saveDeadline(at: LocalDateTime) {
        PrefUtil.setCountdown(context, true)
        PrefUtil.setYear(context, at.year); PrefUtil.setMonth(context, at.monthValue); PrefUtil.setDay(context, at.dayOfMonth)
        PrefUtil.setHour(context, at.hour); PrefUtil.setMinute(context, at.minute); PrefUtil.setSeconds(context, at.second)
    }

    /**
     * With showIapPopUp set, the remove-ads tap opens a dialog instead of the IAP screen. The
     * latest alert dialog is returned, which is an earlier one if this tap opened none.
     */
    private fun offer(a: MainActivity): AlertDialog {
        tapId(a, R.id.ivRemoveAds2)
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /**
     * Joins the two hour digits, the separator view and the two minute digits, giving text such as
     * "00:29".
     */
    private fun clock(d: AlertDialog) = listOf(R.id.tvHour1a, R.id.tvHour2a, R.id.tvSpace1a, R.id.tvMinute1a, R.id.tvMinute2a)
        .joinToString("") { d.findViewById<TextView>(it).text }

    @Test
    fun removeAdsDialogShowsInTheFormTheCodePicksAndItsButtonsWork() {
        Constants.showIapPopUp = true
        start { a ->
            var dialog = offer(a)
            // The op1 form has no tv2 view; the op2 form shows it.
            assertTrue(dialog.findViewById<View>(R.id.tv2) == null)
            assertEquals("---$", dialog.findViewById<TextView>(R.id.tvPriceDialog).text.toString())
            tap(dialog.findViewById(R.id.tvBuyIap))
            assertFalse(dialog.isShowing)
            assertFalse(Constants.removeAds)

            Constants.showIapType = "op2"
            dialog = offer(a)
            assertTrue(dialog.findViewById<View>(R.id.tv2).isShown)
            // ivCancel asks for confirmation. tvYesConfirm closes only the confirmation and keeps
            // the offer open, while tvCancelConfirm closes both.
            tap(dialog.findViewById(R.id.ivCancel))
            val leave = ShadowAlertDialog.getLatestAlertDialog()
            tap(leave.findViewById(R.id.tvYesConfirm))
            assertFalse(leave.isShowing)
            assertTrue(dialog.isShowing)
            tap(dialog.findViewById(R.id.ivCancel))
            tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvCancelConfirm))
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun offerCountdownKeepsItsSavedDeadlineAndRenewsWhenItPasses() {
        Constants.showIapPopUp = true
        Constants.showIapType = "op2"
        saveDeadline(LocalDateTime.now().plusMinutes(30))
        start { a ->
            val dialog = offer(a)
            // A deadline 30 minutes ahead, read a moment later, has 29 whole minutes left, so the
            // clock reads 00:29.
            assertEquals("00:29", clock(dialog))
            tap(dialog.findViewById(R.id.ivCancel))
            tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvCancelConfirm))
            val seconds = dialog.findViewById<TextView>(R.id.tvSecond2a).text.toString()
            // After more than a second, the closed dialog's seconds digit has not changed.
            Thread.sleep(1100)
            settle(2)
            assertEquals("a closed offer's clock stops", seconds, dialog.findViewById<TextView>(R.id.tvSecond2a).text.toString())

            saveDeadline(LocalDateTime.now().minusMinutes(1))
            // Once the deadline has passed, the tap leaves no dialog showing. The stored deadline
            // then moves to about two hours ahead, more than 119 minutes from now.
            assertFalse(offer(a).isShowing)
            val renewed = LocalDateTime.of(PrefUtil.getYear(a), PrefUtil.getMonth(a), PrefUtil.getDay(a),
                PrefUtil.getHour(a), PrefUtil.getMinute(a), PrefUtil.getSeconds(a))
            assertTrue(renewed.isAfter(LocalDateTime.now().plusMinutes(119)))
            // Two hours minus the few seconds that have passed reads 01:59.
            assertEquals("01:59", clock(offer(a)))
        }
    }

    @Test
    fun aPurchaseFoundAtStartRemovesTheAds() {
        // A purchase returned at startup turns premium on before the block runs.
        BillingClient.setStoreForTest(listOf(purchase), null)
        start { a ->
            assertTrue(Constants.removeAds)
            assertEquals(R.id.homeFragment, at(a))
            // Premium hides the remove-ads button, and in settings it hides both the remove-ads
            // row and the GoCross row.
            assertEquals(View.GONE, a.findViewById<View>(R.id.ivRemoveAds2).visibility)
            tapId(a, R.id.ivSetting)
            assertFalse(a.findViewById<View>(R.id.layoutRemoveAds).isShown)
            assertFalse(a.findViewById<View>(R.id.layoutGoCrossSetting).isShown)
        }
    }

    @Test
    fun thePurchaseListenerSetsPremium() = start { a ->
        assertFalse(Constants.removeAds)
        // An OK result that carries the purchase sets premium right away, and the settings row
        // then hides.
        a.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))
        assertTrue(Constants.removeAds)
        tapId(a, R.id.ivSetting)
        assertFalse(a.findViewById<View>(R.id.layoutRemoveAds).isShown)
    }
}
