/*
 * Robolectric tests that launch MainActivity, drive the settings screen, its help screens, the
 * rating and feedback forms, the exit paths and the my-ads screen with simulated taps, and check
 * the navigation destination, the started intents, the dialogs and whether the activity is
 * finishing. Every test body runs inside start, which launches the activity, lets the main looper
 * settle and hands over the activity. settings adds a tap on the settings icon and checks that
 * settings was reached. setUp and tearDown reset process-wide flags and the deep-link screen
 * value, so each launch sees the same state whatever test ran before. Intents are read one at a
 * time from the activity shadow's queue.
 */
package ralretia.tech.pdf

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import ralretia.tech.pdf.util.AppConstant
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.DialogUtil
import ralretia.tech.pdf.util.PrefUtil
import ralretia.tech.pdf.viewmodels.HomeViewModel

/** Settings, its rows and help screens, rate and feedback, exit and my-ads. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Before
    fun setUp() {
        deviceStorage()
        PrefUtil.setF0(context)
        PrefUtil.setShowHotNew(context)
        // the process-wide flags other tests may have left set
        DialogUtil.isHotNewShow = false
        DialogUtil.isShowDialogExit = false
        DialogUtil.showIap = false
    }

    @After
    fun tearDown() {
        AppConstant.screen = ""
        Constants.showIapPopUp = false
    }

    /**
     * ActivityScenario.use closes the scenario after the block, which destroys the activity.
     * settle() with its default of 30 runs the looper 60 times for 500 ms, so splash and delayed
     * start work finish before the test body sees the activity. The body runs on the main thread
     * inside onActivity.
     */
    private fun start(block: (MainActivity) -> Unit) {
        ActivityScenario.launch(MainActivity::class.java).use { it.onActivity { a -> settle(); block(a) } }
    }

    private fun at(a: MainActivity) = Navigation.findNavController(a, R.id.fragmentContainerView).currentDestination?.id

    private fun tapId(a: MainActivity, id: Int) = tap(a.findViewById(id))

    /**
     * Takes the next started intent off the shadow's queue, so each call consumes one and the next
     * call sees the following launch. When the activity wrapped its intent in a chooser, the
     * intent carried in EXTRA_INTENT is returned instead, so data and extras are checked the same
     * way in both cases.
     */
    private fun started(a: MainActivity): Intent = shadowOf(a).nextStartedActivity.let {
        if (it.action == Intent.ACTION_CHOOSER) it.getParcelableExtra(Intent.EXTRA_INTENT)!! else it
    }

    private fun settings(block: (MainActivity) -> Unit) = start { a ->
        tapId(a, R.id.ivSetting)
        assertEquals(R.id.settingFragment, at(a))
        block(a)
    }

    @Test
    fun settingsRowsStartTheirIntents() = settings { a ->
        assertEquals("Version v2.7.5", a.findViewById<TextView>(R.id.tvVersion).text.toString())
        // Each row starts one intent. Every tap is followed by one started call, so each call
        // reads the launch of the row tapped just before it.
        tapId(a, R.id.layoutFeedback)
        var intent = started(a)
        assertEquals("mailto:", intent.dataString)
        assertEquals("feedback@app.example", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("PDF Reader 2.7.5 feedback", intent.getStringExtra(Intent.EXTRA_SUBJECT))
        tapId(a, R.id.layoutRequestFeature)
        intent = started(a)
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Suggest features"))
        tapId(a, R.id.layoutCheckVersion)
        assertEquals("market://details?id=ralretia.tech.pdf", started(a).dataString)
        tapId(a, R.id.layoutPolicy)
        assertEquals("https://policy.example/privacy", started(a).dataString)
    }

    @Test
    fun settingsRowsOpenTheirScreens() = settings { a ->
        tapId(a, R.id.layoutCantFind)
        assertEquals(R.id.howOpenFragment, at(a))
        // Both the screen's back icon and the system back return to settings. After the system
        // back, settle(2) is needed because onBackPressed does not go through tap and so has no
        // built-in wait.
        tapId(a, R.id.img_back)
        assertEquals(R.id.settingFragment, at(a))
        tapId(a, R.id.layoutCantFind)
        a.onBackPressedDispatcher.onBackPressed()
        settle(2)
        assertEquals(R.id.settingFragment, at(a))
        tapId(a, R.id.layoutGoCrossSetting)
        assertEquals(R.id.listAppFragment, at(a))
        a.onBackPressedDispatcher.onBackPressed()
        settle(2)
        tapId(a, R.id.layoutRemoveAds)
        assertEquals(R.id.IAPFragment, at(a))
        tapId(a, R.id.ivClose)
        assertEquals(R.id.settingFragment, at(a))
        tapId(a, R.id.ivBackSetting)
        assertEquals(R.id.homeFragment, at(a))
    }

    @Test
    fun printTutorialSwipesThroughNineSteps() = settings { a ->
        tapId(a, R.id.layoutInstruction)
        assertEquals(R.id.tutorialPrintFragment, at(a))
        assertEquals("Step 1:", a.findViewById<TextView>(R.id.txvStep).text.toString())
        val dots = listOf(R.id.imvDot1, R.id.imvDot2, R.id.imvDot3, R.id.imvDot4, R.id.imvDot5,
            R.id.imvDot6, R.id.imvDot7, R.id.imvDot8, R.id.imvDot9).map { a.findViewById<ImageView>(it) }
        val pager = a.findViewById<Banner<*, *>>(R.id.viewPagerView).viewPager2
        // Page 1..8 is the zero-based index reached after each of eight forward swipes from step
        // 1. Dragging left by the full pager width moves one page forward. For page 3 the label
        // must read "Step 4:", the body must equal the string dialog_instruction_4 looked up by
        // name, and only imvDot4 (index 3) may show the blue dot while every other dot shows the
        // grey one.
        for (page in 1..8) {
            pager.beginFakeDrag()
            pager.fakeDragBy(-pager.width.toFloat())
            pager.endFakeDrag()
            settle(1)
            assertEquals("Step ${page + 1}:", a.findViewById<TextView>(R.id.txvStep).text.toString())
            val body = a.resources.getIdentifier("dialog_instruction_${page + 1}", "string", a.packageName)
            assertEquals(a.getString(body), a.findViewById<TextView>(R.id.txvBody).text.toString())
            dots.forEachIndexed { i, dot ->
                val blue = if (i == page) R.drawable.ic_dot_dialog_print_instruction_blue else R.drawable.ic_dot_dialog_print_instruction_grey
                assertEquals(blue, shadowOf(dot.drawable).createdFromResId)
            }
        }
        tapId(a, R.id.btnBack)
        assertEquals(R.id.settingFragment, at(a))
    }

    /**
     * Opens the rating form from settings and submits a star count from 1 to 5, picking the star
     * at index stars - 1, so rate(a, 4) clicks ivStar4. performClick runs synchronously and,
     * unlike tap, is not followed by a settle.
     */
    private fun rate(a: MainActivity, stars: Int) {
        tapId(a, R.id.layoutRating)
        val container = a.findViewById<View>(R.id.menuSettingContainer)
        assertTrue(container.isShown)
        val star = listOf(R.id.ivStar1, R.id.ivStar2, R.id.ivStar3, R.id.ivStar4, R.id.ivStar5)[stars - 1]
        a.findViewById<View>(star).performClick()
        a.findViewById<View>(R.id.btnRate).performClick()
    }

    @Test
    fun fourStarsOpenTheStoreAndThreeAskForFeedback() = settings { a ->
        rate(a, 4)
        assertEquals("market://details?id=ralretia.tech.pdf", started(a).dataString)
        assertFalse(a.findViewById<View>(R.id.menuSettingContainer).isShown)

        // Three stars start no intent and leave the feedback form open. The radio choice
        // rbFeedback2 later becomes the mail subject st_feedback_2.
        rate(a, 3)
        assertNull(shadowOf(a).nextStartedActivity)
        a.findViewById<RadioButton>(R.id.rbFeedback2).isChecked = true
        a.findViewById<View>(R.id.btnSubmit).performClick()
        // no text: refused, the form stays
        assertNull(shadowOf(a).nextStartedActivity)
        assertTrue(a.findViewById<View>(R.id.btnSubmit).isShown)
        a.findViewById<EditText>(R.id.edFeedback).setText("It crashes on big files")
        a.findViewById<View>(R.id.btnSubmit).performClick()
        val mail = started(a)
        assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals(a.getString(R.string.st_feedback_2), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("It crashes on big files", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(a.findViewById<View>(R.id.menuSettingContainer).isShown)
    }

    @Test
    fun rateAfterReadingShowsWhenTheFlagSaysSo() = start { a ->
        assertFalse(a.findViewById<View>(R.id.menuOptionContainer).isShown)
        // Sets the rate flag on the activity-scoped HomeViewModel directly. After one settled
        // second, btnRate is visible, although menuOptionContainer was hidden at start.
        ViewModelProvider(a).get(HomeViewModel::class.java).setShowDialogRate(true)
        settle(1)
        assertTrue(a.findViewById<View>(R.id.btnRate).isShown)
    }

    @Test
    fun hotNewPrintDialogShowsOnceAndGotItLetsTheOfferShowAgain() {
        // Removes show_hot_new from pdf_reader_pref before the launch, so the new-feature dialog
        // appears on this start. Mode 0 is Context.MODE_PRIVATE, and commit writes synchronously.
        context.getSharedPreferences("pdf_reader_pref", 0).edit().remove("show_hot_new").commit()
        start { a ->
            val hotNew = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(hotNew.findViewById<View>(R.id.txvTittle).isShown)
            Constants.showIapPopUp = true
            tapId(a, R.id.ivRemoveAds2)
            // the offer waits while the new-feature dialog is up
            assertTrue(hotNew === ShadowAlertDialog.getLatestAlertDialog())
            tap(hotNew.findViewById(R.id.btnConfirm))
            assertFalse(hotNew.isShowing)
            // Confirming records that the dialog was shown. The next ivRemoveAds2 tap is therefore
            // no longer held back and opens the dialog with tvBuyIap.
            assertTrue(PrefUtil.checkShowHotNew(a))
            tapId(a, R.id.ivRemoveAds2)
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.tvBuyIap).isShown)
        }
    }

    /**
     * Presses back twice, with pause seconds of looper time between the presses and one settled
     * second after them. The default pause of 1 puts the second press inside the exit window, and
     * a pause of 3 puts it outside.
     */
    private fun backTwice(a: MainActivity, pause: Int = 1) {
        a.onBackPressedDispatcher.onBackPressed()
        settle(pause)
        a.onBackPressedDispatcher.onBackPressed()
        settle(1)
    }

    @Test
    fun backTwiceOnHomeAsksBeforeExiting() = start { a ->
        val before = ShadowAlertDialog.getLatestAlertDialog()
        val toasts = ShadowToast.shownToastCount()
        backTwice(a, pause = 3)
        // the second back came after the two seconds: only the toast again
        assertEquals(toasts + 2, ShadowToast.shownToastCount())
        assertTrue(before === ShadowAlertDialog.getLatestAlertDialog())

        // backTwice ended with settle(1), so this press follows the last one by about one second
        // of looper time, which is inside the window: the exit dialog opens.
        a.onBackPressedDispatcher.onBackPressed()
        settle(1)
        var dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById(R.id.tvNo))
        assertFalse(dialog.isShowing)
        assertFalse(a.isFinishing)
        assertFalse(DialogUtil.isShowDialogExit)

        // With the default one-second pause both presses fall inside the window, so the dialog
        // opens again, and tvExitApp finishes the activity.
        backTwice(a)
        dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById(R.id.tvExitApp))
        assertTrue(a.isFinishing)
    }

    @Test
    fun exitScreenStaysOrCloses() = start { a ->
        val nav = Navigation.findNavController(a, R.id.fragmentContainerView)
        nav.navigate(R.id.action_homeFragment_to_exitFragment)
        settle(1)
        tapId(a, R.id.btnNo)
        assertEquals(R.id.homeFragment, at(a))
        nav.navigate(R.id.action_homeFragment_to_exitFragment)
        settle(1)
        tapId(a, R.id.btnOk)
        assertTrue(a.isFinishing)
    }

    @Test
    fun myAdsOpensTheStorePagesAndGoesHome() {
        // Setting the screen value before launch makes start land on myAdsFragment instead of
        // home; tearDown resets it.
        AppConstant.screen = "Moreapp_Screen"
        start { a ->
            assertEquals(R.id.myAdsFragment, at(a))
            // Each install button opens a dialog whose store button starts a market URI for its
            // paired package and dismisses that dialog.
            for ((button, app) in listOf(R.id.btn_install to "com.pdfconverter.imagetopdf.jpgtopdf.pdfconverterforandroid",
                    R.id.btn_install2 to "com.scannerapp.pdfscanner.documentscaner.docscannerappforandroid")) {
                tapId(a, button)
                val dialog = ShadowAlertDialog.getLatestAlertDialog()
                tap(dialog.findViewById(R.id.btn_goto_ggplay))
                assertEquals("market://details?id=$app", started(a).dataString)
                assertFalse(dialog.isShowing)
            }
            tapId(a, R.id.ivCancel13)
            assertEquals(R.id.homeFragment, at(a))
        }
    }
}
