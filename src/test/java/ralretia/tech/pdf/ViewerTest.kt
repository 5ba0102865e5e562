/*
 * Robolectric tests of the PDF viewer at 400 x 700 dp with native graphics, each built on viewer.
 * viewer launches MainActivity plainly or with a caller's intent, settles, optionally navigates to
 * the viewer with a ProPdfDocument, then mixes real sleeps with looper time so background loading
 * finishes before the test body runs. Test files come from makePdf, written into the external
 * storage that deviceStorage adds. drag and waitFor drive gestures and wait for asynchronous
 * results, and latestDialog reads the newest dialog. setUp clears static flags, the tap debounce
 * time and FileProvider's cache so that each test starts alike.
 */
package ralretia.tech.pdf

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.view.MotionEvent
import android.print.PageRange
import android.print.IPrintManager
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralretia.pdfediter.pdf.MuPDFCore
import com.ralretia.pdfediter.pdf.PdfView
import com.ralretia.pdfediter.pdf.PdfViewAutoMode
import com.ralretia.pdfediter.pdf.makePdf
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.ui.pdfmainpreview.PdfMainPreviewFragment
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.PrefUtil
import ralretia.tech.pdf.viewmodels.HomeViewModel
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The viewer screen as the user reaches it: from the list (the document in the arguments, as the
 * list's tap gives it) or from another app (ACTION_VIEW through the splash). At 400 dp wide a
 * test page's text lies at about x 47..83, y 62..73 in the PDF view (see PdfViewTest).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp")
class ViewerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        deviceStorage()
        PrefUtil.setF0(context)
        // These static flags are reset only here, so within one test they carry over between
        // viewer calls. In the back test, the second viewer starts with showRate already true from
        // the first.
        Constants.isShowToday = false
        Constants.showRate = false
        Constants.showDialogRemoveADS = false
        Common.isOpenFromFolder = false
        // the debounce of the tap helpers keeps the last tap's time across tests, whose clocks restart
        Class.forName("com.ralretia.libgocross.base.GoCrossExtensionKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        // FileProvider keeps the storage roots of the first test that used it
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * Writes a PDF into external storage with one page per given string, as the asserted page
     * counts match. It is encrypted when a password is given.
     */
    private fun pdf(name: String, vararg pages: String, password: String? = null) =
        makePdf(File(Environment.getExternalStorageDirectory(), name), pages.toList(), password = password)

    /**
     * Describes the file by name, path and current length; the first argument is left empty.
     */
    private fun doc(file: File) = ProPdfDocument("", file.name, file.path, file.length())

    private fun destination(activity: MainActivity) =
        Navigation.findNavController(activity, R.id.fragmentContainerView).currentDestination?.id

    /** Starts the app at home and opens [document] as the list does, or starts it with [intent]. */
    private fun viewer(document: ProPdfDocument?, intent: Intent? = null, block: (MainActivity) -> Unit) {
        // Without an intent the app starts plainly. With one, setClass points the caller's intent
        // at MainActivity while keeping its action, data, type and flags.
        val scenario = if (intent == null) ActivityScenario.launch(MainActivity::class.java)
        else ActivityScenario.launch<MainActivity>(intent.setClass(context, MainActivity::class.java))
        scenario.use {
            it.onActivity { activity ->
                settle()
                // Opens the viewer by destination id with the document under PARAM_PATH_PDF. A
                // null document leaves the app wherever the launch put it.
                if (document != null) Navigation.findNavController(activity, R.id.fragmentContainerView)
                    .navigate(R.id.pdfMainPreviewFragment, bundleOf(PdfMainPreviewFragment.PARAM_PATH_PDF to document))
                settle(3)
                // the file is read off the main thread, in real time
                repeat(20) {
                    // Twenty rounds of a 50 ms sleep plus one settled second give the loader about
                    // 1 s of wall time and the looper 20 s, so work it posts back is handled
                    // before block runs.
                    Thread.sleep(50)
                    settle(1)
                }
                block(activity)
            }
        }
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun MainActivity.pdfView() = findViewById<PdfView>(R.id.pdfView)

    /**
     * Sends one gesture through the points, all sharing the down time: the first is DOWN, the last
     * UP, and any in between MOVE. Two equal points make a tap, so drag(view, 60f to 68f, 60f to
     * 68f) taps at 60, 68. The looper runs 200 ms after each event, so three points span 600 ms.
     */
    private fun drag(view: View, vararg points: Pair<Float, Float>) {
        val down = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == points.lastIndex) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    /** Runs the main looper until [condition] holds, giving the view's background work real time. */
    private fun waitFor(condition: () -> Boolean) {
        // Runs at most 200 rounds of 50 ms of looper time plus a 20 ms sleep, about 10 s of looper
        // time. It returns quietly on timeout, leaving the next assertion to fail.
        repeat(200) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun opensFromTheListAndThePageNumberFollowsTheScroll() {
        // The third argument gives the first page a link. The tap at 60, 68 falls inside the text
        // box given in the class comment and starts a view of that URL.
        val file = makePdf(File(Environment.getExternalStorageDirectory(), "report.pdf"), listOf("Link", "Two", "Three"), "https://example.org/doc")
        viewer(doc(file)) { activity ->
            assertEquals(R.id.pdfMainPreviewFragment, destination(activity))
            assertEquals("report.pdf", activity.text(R.id.tvNamePdf))
            assertEquals(3, activity.pdfView().pageCount)
            assertEquals("1/3", activity.text(R.id.tvPage))
            drag(activity.pdfView(), 60f to 68f, 60f to 68f)
            assertEquals("https://example.org/doc", shadowOf(activity).nextStartedActivity.dataString)
            // An upward drag of 500 px scrolls into the second page, and the page label follows to
            // 2/3.
            drag(activity.pdfView(), 200f to 600f, 200f to 400f, 200f to 100f)
            assertEquals("2/3", activity.text(R.id.tvPage))
        }
    }

    @Test
    fun opensAFileGivenByAnotherApp() {
        val file = pdf("shared.pdf", "Hello")
        // The file is shared as a content URI under the provider authority with read permission
        // granted. No document is passed, so only the intent reaches the viewer.
        val uri = FileProvider.getUriForFile(context, "ralretia.tech.pdf.provider", file)
        viewer(null, Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)) { activity ->
            assertEquals(R.id.pdfMainPreviewFragment, destination(activity))
            assertEquals("shared.pdf", activity.text(R.id.tvNamePdf))
            assertEquals("1/1", activity.text(R.id.tvPage))
        }
    }

    @Test
    fun aDamagedFileShowsTheErrorAndGoesBack() {
        // Plain text under a .pdf name: opening fails, the error toast shows and the app returns
        // to home.
        val file = File(Environment.getExternalStorageDirectory(), "broken.pdf").apply { writeText("not a pdf") }
        viewer(doc(file)) { activity ->
            assertEquals(activity.getString(R.string.file_is_error), ShadowToast.getTextOfLatestToast())
            assertEquals(R.id.homeFragment, destination(activity))
        }
    }

    @Test
    fun goToPageUsesThePageBarOrTheDialogAndRefusesPagesOutOfRange() {
        viewer(doc(pdf("few.pdf", "One", "Two"))) { activity ->
            tap(activity.findViewById(R.id.searchPage))
            assertFalse(activity.findViewById<View>(R.id.btnEditAuto).isShown)
        }
        // Twelve pages, Page 0 to Page 11. Numbers typed in the dialog are 1-based, so 13 is one
        // past the end: it is refused with toast_max_page and the dialog stays open.
        viewer(doc(pdf("many.pdf", *Array(12) { "Page $it" }))) { activity ->
            tap(activity.findViewById(R.id.searchPage))
            val dialog = latestDialog()
            val number = dialog.findViewById<TextView>(R.id.edNamePdf)
            number.text = "13"
            tap(dialog.findViewById(R.id.tvFind))
            // The toast uses a custom view, so its text is read from that view's R.id.text.
            val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text
            assertEquals(activity.getString(R.string.toast_max_page), toast)
            assertTrue(dialog.isShowing)
            number.text = "12"
            tap(dialog.findViewById(R.id.tvFind))
            // Typing 12 moves to zero-based page 11, and the label shows 12/12.
            assertEquals(11, activity.pdfView().currentPage)
            assertEquals("12/12", activity.text(R.id.tvPage))
        }
    }

    @Test
    fun searchCountsTheResultsStepsThroughThemAndCancelClears() {
        // Each of the three pages contains beta once, so the search yields three results. Next
        // steps to the second result on page index 1, back returns to the first, and cancel swaps
        // the search bar clTopEdit for the normal top bar.
        viewer(doc(pdf("find.pdf", "alpha beta", "beta", "gamma beta"))) { activity ->
            tap(activity.findViewById(R.id.imvSearch))
            assertTrue(activity.findViewById<View>(R.id.clTopEdit).isShown)
            activity.findViewById<androidx.appcompat.widget.SearchView>(R.id.searchViewPdf).setQuery("beta", true)
            // The count appears only after later looper turns, so the test waits until it is set.
            waitFor { activity.text(R.id.tvNumberResult).isNotEmpty() }
            assertEquals("1/3", activity.text(R.id.tvNumberResult))
            tap(activity.findViewById(R.id.imgNextSearch))
            assertEquals("2/3", activity.text(R.id.tvNumberResult))
            assertEquals(1, activity.pdfView().currentPage)
            tap(activity.findViewById(R.id.imgBackSearch))
            assertEquals("1/3", activity.text(R.id.tvNumberResult))
            tap(activity.findViewById(R.id.tvCancelSearch))
            assertFalse(activity.findViewById<View>(R.id.clTopEdit).isShown)
            assertTrue(activity.findViewById<View>(R.id.clTop).isShown)
        }
    }

    @Test
    fun moreOptionsSetTheModesKeepTheScreenOnShareAndToggleTheFavourite() {
        pdf("options.pdf", "One", "Two")
        // Starting at home with no document lets the home list load. The viewer is then opened
        // with the list's own entry for options.pdf rather than one built by doc.
        viewer(null) { activity ->
            val home = ViewModelProvider(activity).get(HomeViewModel::class.java)
            waitFor { home.listAllDocuments.value?.data.orEmpty().any { it.name == "options.pdf" } }
            val listed = home.listAllDocuments.value!!.data!!.first { it.name == "options.pdf" }
            Navigation.findNavController(activity, R.id.fragmentContainerView)
                .navigate(R.id.pdfMainPreviewFragment, bundleOf(PdfMainPreviewFragment.PARAM_PATH_PDF to listed))
            settle(3)
            // Each call settles, taps imvOption and returns the newest dialog, so every option is
            // picked from a freshly opened sheet.
            fun sheet(): Dialog {
                settle(1)
                tap(activity.findViewById(R.id.imvOption))
                return latestDialog()
            }
            fun favourites() = home.listFavouriteDocuments.value?.data.orEmpty().map { it.name }

            sheet().findViewById<View>(R.id.rbPageByPae).performClick()
            sheet().findViewById<View>(R.id.rbFeedback2).performClick()
            sheet().findViewById<View>(R.id.scKeepLight).performClick()
            // The three clicks leave page-by-page on, vertical scroll off and keep-light on. The
            // window then carries FLAG_KEEP_SCREEN_ON, and the sheet has closed.
            assertTrue(PrefUtil.getIsPageByPage(activity) && !PrefUtil.getIsVerticalScroll(activity) && PrefUtil.getKeepLight(activity))
            assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
            assertFalse(latestDialog().isShowing)

            sheet().findViewById<View>(R.id.layoutShare2).performClick()
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

            sheet().findViewById<View>(R.id.layoutFavorite2).performClick()
            // The favourite list changes only after later looper turns, so each toggle is awaited.
            // Once the file is listed, the reopened sheet labels the row unfavorite, and a second
            // click removes it.
            waitFor { "options.pdf" in favourites() }
            assertTrue("options.pdf" in favourites())
            val again = sheet()
            assertEquals(activity.getString(R.string.unfavorite), again.findViewById<TextView>(R.id.tvFavourite2).text)
            again.findViewById<View>(R.id.layoutFavorite2).performClick()
            waitFor { "options.pdf" !in favourites() }
            assertFalse("options.pdf" in favourites())
        }
        // the modes persist: the next file opens horizontal, page by page (one swipe, one page)
        viewer(doc(pdf("next.pdf", "One", "Two", "Three"))) { activity ->
            drag(activity.pdfView(), 300f to 300f, 250f to 300f, 200f to 300f, 100f to 300f)
            assertEquals("2/3", activity.text(R.id.tvPage))
        }
    }

    @Test
    fun marksAreSavedOnLeavingAndAReopenFindsThem() {
        val file = pdf("edit.pdf", "Hello world")
        viewer(doc(file)) { activity ->
            val fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as PdfMainPreviewFragment
            tap(activity.findViewById(R.id.btnEditAuto))
            assertTrue(activity.findViewById<View>(R.id.view_auto_edit).isShown)
            // The highlight tool toggles: the first tap turns it on, the second off and the third
            // on again, and the view and the fragment both follow.
            tap(activity.findViewById(R.id.view_highlight_auto))
            assertEquals(PdfViewAutoMode.TYPE_AUTO_HIGHLIGHT to PdfMainPreviewFragment.highlight_auto, activity.pdfView().getAutoMode() to fragment.statusAuto)
            tap(activity.findViewById(R.id.view_highlight_auto))
            assertEquals(PdfViewAutoMode.TYPE_AUTO_NONE to PdfMainPreviewFragment.none_auto, activity.pdfView().getAutoMode() to fragment.statusAuto)
            tap(activity.findViewById(R.id.view_highlight_auto))
            // Drags along y 68 from x 48 to 100, across the text at x 47..83, marking it with the
            // highlight tool.
            drag(activity.pdfView(), 48f to 68f, 80f to 68f, 100f to 68f)

            // The first back only closes the auto edit bar. The second asks whether to save, and
            // btnYes saves and returns home.
            activity.onBackPressedDispatcher.onBackPressed()
            assertFalse(activity.findViewById<View>(R.id.view_auto_edit).isShown)
            activity.onBackPressedDispatcher.onBackPressed()
            tap(latestDialog().findViewById(R.id.btnYes))
            waitFor { destination(activity) == R.id.homeFragment }
            assertEquals(R.id.homeFragment, destination(activity))
            // A fresh MuPDFCore on the saved file reads back exactly one annotation on page 0, so
            // the mark was written into the file.
            assertEquals(8, MuPDFCore(activity, file.path).getPDFAnnotation(0)!!.single().type)
        }
    }

    @Test
    fun printShowsTheInstructionOnceAndHandsTheFileToThePrintService() {
        val file = pdf("print.pdf", "Print me")
        viewer(doc(file)) { activity ->
            // the print service: takes the job's adapter out of the framework's delegate
            var printed: PrintDocumentAdapter? = null
            // The proxy implements IPrintManager and returns null from every method. On print, it
            // reads mDocumentAdapter from args[1], the framework's wrapper around the app's
            // adapter.
            val service = Proxy.newProxyInstance(IPrintManager::class.java.classLoader, arrayOf(IPrintManager::class.java)) { _, method, args ->
                if (method.name == "print") printed = args[1].javaClass.getDeclaredField("mDocumentAdapter").apply { isAccessible = true }.get(args[1]) as PrintDocumentAdapter
                null
            }
            // Installs a PrintManager built on that proxy as the print service of the activity's
            // base context, so the app's print call reaches the proxy.
            Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService(Context.PRINT_SERVICE, PrintManager(activity, service as IPrintManager, 0, 0))
            tap(activity.findViewById(R.id.imvPrint))
            val dialog = latestDialog()
            dialog.findViewById<View>(R.id.checkBox).performClick()
            tap(dialog.findViewById(R.id.btnConfirm))
            assertTrue(PrefUtil.isNotShowDialogInstructionAgain(activity))
            val out = File(activity.cacheDir, "printed.pdf")
            ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE).use {
                // Asking the captured adapter to write all pages into a cache file must yield the
                // source bytes unchanged.
                printed!!.onWrite(arrayOf(PageRange.ALL_PAGES), it, CancellationSignal(), null)
            }
            assertArrayEquals(file.readBytes(), out.readBytes())

            printed = null
            tap(activity.findViewById(R.id.imvPrint))
            // The second print goes straight to the service: an adapter is captured again, and no
            // newer dialog has appeared.
            assertTrue(printed != null && latestDialog() == dialog)
        }
    }

    @Test
    fun aProtectedFileAsksForItsPasswordAndIsNotPrinted() {
        viewer(doc(pdf("locked.pdf", "Secret", password = "1234"))) { activity ->
            val dialog = latestDialog() as AlertDialog
            (shadowOf(dialog).view as EditText).setText("1234")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            settle(2)
            assertEquals("1/1", activity.text(R.id.tvPage))
            tap(activity.findViewById(R.id.imvPrint))
            assertEquals(activity.getString(R.string.cannot_use_this_feature_with_this_file), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun backAsksFirstThenOffersTheRatingOnceAndAfterThatRemovingAds() {
        viewer(doc(pdf("back.pdf", "One"))) { activity ->
            activity.onBackPressedDispatcher.onBackPressed()
            tap(latestDialog().findViewById(R.id.btnNo))
            assertEquals(R.id.pdfMainPreviewFragment, destination(activity))
            activity.onBackPressedDispatcher.onBackPressed()
            tap(latestDialog().findViewById(R.id.btnYes))
            waitFor { destination(activity) == R.id.homeFragment }
            assertTrue(Constants.showRate)
        }
        // online, a later exit the same day offers removing the ads instead
        viewer(doc(pdf("again.pdf", "One"))) { activity ->
            shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                    .apply { NetworkInfo::class.java.getDeclaredField("mTypeName").apply { isAccessible = true }.set(this, "WIFI") }
            )
            // The network is marked as connected over Wi-Fi before this exit. With showRate still
            // true from the first block, this exit sets showDialogRemoveADS and clears showRate.
            activity.onBackPressedDispatcher.onBackPressed()
            tap(latestDialog().findViewById(R.id.btnYes))
            waitFor { destination(activity) == R.id.homeFragment }
            assertFalse(Constants.showRate)
            assertTrue(Constants.showDialogRemoveADS)
        }
    }
}
