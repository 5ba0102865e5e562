/*
 * Launches MainActivity under Robolectric with native graphics, writes real PDF files into the
 * emulated external storage, and checks the home screen's lists, menus, dialogs and navigation as
 * the user sees them. setUp prepares storage and the preference and dialog flags before a test
 * calls start, which launches the activity; tearDown closes the activity only if a test launched
 * it. Helpers reach views through the fragment tree: the nav host, its HomeFragment, and the
 * DocumentFragment for each tab. Scanning and database work run off the main thread, so checks on
 * list contents go through eventually, while frames and pullToRefresh drive the animation and
 * refresh paths that this host does not run by itself.
 */
package ralretia.tech.pdf.ui.home

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ess.filepicker.FilePickerActivity
import com.ralretia.pdfediter.pdf.ink
import com.ralretia.pdfediter.pdf.makePdf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import ralretia.tech.pdf.MainActivity
import ralretia.tech.pdf.R
import ralretia.tech.pdf.deviceStorage
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.persistence.AppDatabase
import ralretia.tech.pdf.settle
import ralretia.tech.pdf.tap
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.DialogUtil
import ralretia.tech.pdf.util.PrefUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/** The home screen's jobs, each as a user does it, on PDFs made in the device's shared storage. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var storage: File
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        deviceStorage()
        // Every test writes its PDFs under this directory, and the app scans it.
        storage = Environment.getExternalStorageDirectory()
        PrefUtil.setF0(app) // the policy was accepted on an earlier start
        // These flags are read through the class rather than an instance, so they outlive a single
        // test; each test starts with no exit dialog up and the permission dialog not yet shown.
        DialogUtil.isShowDialogExit = false
        DialogUtil.showPermission = false
    }

    @After
    fun tearDown() {
        // A test that fails before start has no scenario to close.
        if (::scenario.isInitialized) scenario.close()
    }

    /**
     * Each page gets one line of text, and missing folders are created; date, when given, replaces
     * the file's modified time, which the list shows and sorts by.
     */
    private fun pdf(path: String, pages: Int = 1, date: Long? = null) =
        makePdf(File(storage, path).also { it.parentFile!!.mkdirs() }, List(pages) { "Page ${it + 1}" })
            .also { file -> date?.let { file.setLastModified(it) } }

    private fun start() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // onActivity runs on the main thread before it returns, so activity is set for every
        // helper once start returns.
        scenario.onActivity { activity = it }
        settle()
    }

    private fun resume() {
        // Dropping to STARTED and rising back to RESUMED runs the activity's onResume again, as
        // when the user comes back from another screen.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        settle()
    }

    /**
     * This is looked up on each use because start may create a new activity.
     */
    private val nav get() = Navigation.findNavController(activity, R.id.fragmentContainerView)

    /** Destinations of other screens open as a plain page here: the test is that home goes there. */
    private fun blank(vararg ids: Int) = ids.forEach {
        (nav.graph.findNode(it) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
    }

    private fun view(id: Int): View = activity.findViewById(id)

    /**
     * HomeFragment is the first child of the fragment held in fragmentContainerView, which hosts
     * navigation.
     */
    private val homeFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
            .childFragmentManager.fragments.first() as HomeFragment

    /** The page of a tab: 0 all, 1 recent, 2 favourite. */
    private fun tab(type: Int): View = homeFragment.childFragmentManager.fragments
        .filterIsInstance<DocumentFragment>().first { it.type == type }.requireView()

    /**
     * Only the rows the RecyclerView has laid out are its children, so names reflects what is on
     * screen, not the whole adapter.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun names(page: View, list: Int = R.id.rv_pdf) =
        rows(page.findViewById(list)).map { it.findViewById<TextView>(R.id.tvName).text.toString() }

    /**
     * Throws NoSuchElementException while no row shows that name, and eventually treats that as
     * not yet.
     */
    private fun row(name: String, type: Int = 0) =
        rows(tab(type).findViewById(R.id.rv_pdf)).first { it.findViewById<TextView>(R.id.tvName).text == name }

    private fun openMenu(name: String) {
        tap(row(name).findViewById(R.id.ivMore))
        assertTrue(view(R.id.menuOptionContainer).isShown)
    }

    /**
     * This is the dialog shown most recently, whichever screen part opened it.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()

    /** The scan and the database work run on background threads: checks again until it holds. */
    private fun <T> eventually(check: () -> T): T {
        // There are 100 tries 100 ms apart, about ten seconds of sleep, and any Throwable,
        // assertion failures included, leads to another try.
        repeat(100) {
            try {
                return check()
            } catch (e: Throwable) {
                Thread.sleep(100)
                // The main thread is settled between tries, since the lists are updated there.
                settle(1)
            }
        }
        // After 100 failures this last try may throw, so the test fails with the check's own
        // message.
        return check()
    }

    /**
     * The user pulls the list down: the layout calls its refresh listener once its spinner has
     * settled (on a drawn frame, which this host does not give that animation).
     */
    private fun pullToRefresh(page: View) {
        // mListener is the layout's private listener field; calling it directly skips the pull
        // gesture and the spinner animation.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(page.findViewById(R.id.sw)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
    }

    /** Time passes while the screen draws its frames: view animations and the search transition run on them. */
    private fun frames(seconds: Int = 2) {
        val root = activity.window.decorView
        // Drawing the window into an off-screen bitmap of its size makes the views run animations
        // that advance only on drawn frames.
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        // One step is 33 ms, about 30 frames a second: with seconds = 2 that gives 60 steps, about
        // 2 s of main-looper time.
        repeat(seconds * 30) {
            ShadowLooper.idleMainLooper(33, TimeUnit.MILLISECONDS)
            root.draw(canvas)
        }
    }

    /**
     * Sets the all-files access app-op for this app's uid and package: MODE_ERRORED denies it and
     * MODE_ALLOWED grants it.
     */
    private fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)

    @Test
    fun storageScanListsEveryPdfCachesItAndRefreshesOnPull() {
        val alpha = pdf("Download/alpha.pdf")
        // Folders at any depth and an upper-case extension are listed, and the .txt file is not.
        pdf("Docs/deep/beta.PDF", pages = 2)
        File(storage, "Docs/notes.txt").writeText("not a pdf")
        start()
        // The list is sorted before comparing, because the screen orders rows by date rather than
        // by name.
        eventually { assertEquals(listOf("alpha.pdf", "beta.PDF"), names(tab(0)).sorted()) }
        val row = row("alpha.pdf")
        assertEquals(Formatter.formatFileSize(app, alpha.length()), row.findViewById<TextView>(R.id.tvSize).text)
        // The date is the file's modified time, formatted as month/day/year in the default time
        // zone.
        assertEquals(SimpleDateFormat("MM/dd/yyyy").format(alpha.lastModified()), row.findViewById<TextView>(R.id.tvDate).text)
        val thumbnail = eventually { (row("alpha.pdf").findViewById<ImageView>(R.id.ivAvatar).drawable as BitmapDrawable).bitmap }
        assertTrue("page 1's text is drawn", ink(thumbnail, 0, 0, thumbnail.width, thumbnail.height / 4) > 0)
        val cached = runBlocking { AppDatabase.getInstance(app).proPdfDao().getAllDocuments() }
        // Files are cached under their absolute paths.
        assertEquals(setOf(alpha.absolutePath, File(storage, "Docs/deep/beta.PDF").absolutePath), cached.map { it.uri }.toSet())

        pdf("gamma.pdf")
        // zeta.pdf has a .pdf name but plain text inside; it is still listed, by its name.
        File(storage, "zeta.pdf").writeText("not a pdf")
        pullToRefresh(tab(0))
        eventually { assertEquals(listOf("alpha.pdf", "beta.PDF", "gamma.pdf", "zeta.pdf"), names(tab(0)).sorted()) }
        val blank = eventually { (row("zeta.pdf").findViewById<ImageView>(R.id.ivAvatar).drawable as BitmapDrawable).bitmap }
        // A new bitmap with the same size and config is blank, so sameAs means no page was drawn
        // into the thumbnail.
        assertTrue("a file that fails to open shows no other file's page", blank.sameAs(Bitmap.createBitmap(blank.width, blank.height, blank.config)))

        // Deletes every file whose name ends in .pdf in any case, so the refreshed list must show
        // its empty state.
        storage.walk().filter { it.name.endsWith(".pdf", true) }.forEach { it.delete() }
        pullToRefresh(tab(0))
        eventually { assertTrue(tab(0).findViewById<View>(R.id.llNoFileFound2).isShown) }
        assertEquals(emptyList<String>(), names(tab(0)))
    }

    @Test
    fun withoutFileAccessTheDialogsAskForItAndSettingsGrantsIt() {
        pdf("alpha.pdf")
        // Access is denied before start, so the first check already finds it missing.
        allFilesAccess(AppOpsManager.MODE_ERRORED)
        start()
        // filterEquals compares action, data, type, class and categories but not extras.
        val settings = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:${app.packageName}"))
        val shadow = shadowOf(activity)
        assertTrue(tab(0).findViewById<View>(R.id.llNoPermession).isShown)
        // deny closes the dialog that asks on start
        var dialog = dialog()
        tap(dialog.findViewById(R.id.tvDeny))
        assertFalse(dialog.isShowing)
        // nextStartedActivity removes what it returns, so null here means deny started no screen.
        assertNull(shadow.nextStartedActivity)
        // the folder button asks too; its close icon only closes
        tap(view(R.id.ivFolder))
        dialog = dialog()
        tap(dialog.findViewById(R.id.ic_cancel))
        assertFalse(dialog.isShowing)
        assertNull(shadow.nextStartedActivity)
        // the list's allow button asks; go to settings opens the all-files access screen
        tap(tab(0).findViewById(R.id.btn_acces_file))
        dialog = dialog()
        tap(dialog.findViewById(R.id.btn_go_setting))
        assertFalse(dialog.isShowing)
        assertTrue(settings.filterEquals(shadow.nextStartedActivity))
        // on a later start the dialog asks again, and allow opens the same screen
        DialogUtil.showPermission = false
        resume()
        dialog = dialog()
        tap(dialog.findViewById(R.id.tvAllow))
        assertTrue(settings.filterEquals(shadow.nextStartedActivity))
        // the user allows access there and comes back: the files are listed
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // Access is granted before the resume, so this onResume finds it and scans.
        resume()
        eventually { assertEquals(listOf("alpha.pdf"), names(tab(0))) }
        assertFalse(tab(0).findViewById<View>(R.id.llNoPermession).isShown)
    }

    @Test
    fun openingAFileShowsItInTheViewerAndFirstInRecent() {
        pdf("alpha.pdf")
        pdf("beta.pdf")
        start()
        // The destination can only be replaced after start, since the nav graph exists only once
        // the activity is up.
        blank(R.id.pdfMainPreviewFragment)
        for (name in listOf("alpha.pdf", "beta.pdf")) {
            tap(eventually { row(name) })
            assertEquals(R.id.pdfMainPreviewFragment, nav.currentDestination?.id)
            // The chosen document travels to the viewer as the Parcelable argument paramPathPdf.
            val opened = nav.currentBackStackEntry!!.arguments!!.getParcelable<ProPdfDocument>("paramPathPdf")!!
            assertEquals(File(storage, name).absolutePath, opened.uri)
            // Going back to home before the next name means each file is opened from the list.
            nav.popBackStack()
            settle()
        }
        // The most recently opened file comes first: beta was opened after alpha.
        eventually { assertEquals(listOf("beta.pdf", "alpha.pdf"), names(tab(1))) }
    }

    @Test
    fun sortAndViewChoicesApplyAndStayForTheNextStart() {
        // Modified dates put b newest, then c, then A; page counts make sizes A (9 pages) > c (4)
        // > b (1); and by name A comes first once case is ignored.
        pdf("b.pdf", pages = 1, date = 3_000_000_000_000)
        pdf("A.pdf", pages = 9, date = 1_000_000_000_000)
        pdf("c.pdf", pages = 4, date = 2_000_000_000_000)
        start()
        eventually { assertEquals(listOf("b.pdf", "c.pdf", "A.pdf"), names(tab(0))) } // newest first
        fun choose(option: Int) {
            tap(view(R.id.ivView))
            assertTrue(view(R.id.menuHomeContainer).isShown)
            tap(view(option))
        }
        choose(R.id.sortName)
        assertEquals(listOf("A.pdf", "b.pdf", "c.pdf"), names(tab(0)))
        choose(R.id.sortSize)
        assertEquals(listOf("A.pdf", "c.pdf", "b.pdf"), names(tab(0)))
        choose(R.id.viewAsGrid2)
        // Each choice takes effect at once, with no restart.
        assertEquals(2, (tab(0).findViewById<RecyclerView>(R.id.rv_pdf).layoutManager as GridLayoutManager).spanCount)
        choose(R.id.viewAsGrid3)
        // Closing and relaunching shows that the sort order and the three-column grid are kept for
        // the next start.
        scenario.close()
        start()
        eventually { assertEquals(listOf("A.pdf", "c.pdf", "b.pdf"), names(tab(0))) }
        assertEquals(3, (tab(0).findViewById<RecyclerView>(R.id.rv_pdf).layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun searchFiltersByNameAndCancelGoesBackToTheLists() {
        pdf("Invoice_2024.pdf")
        pdf("report.pdf")
        start()
        eventually { assertEquals(2, names(tab(0)).size) }
        val search = view(R.id.searchView) as SearchView
        // Focusing the field starts the search transition, which runs only on drawn frames, hence
        // frames().
        search.findViewById<EditText>(R.id.search_src_text).requestFocus()
        frames()
        assertTrue(view(R.id.tvCancelSearch).isShown)
        // submit = false only changes the text; the list filters as the text changes, and invoice
        // finds Invoice_2024.pdf regardless of case.
        search.setQuery("invoice", false)
        // Search results live in rvSearch outside the tabs, so the whole window is searched for
        // that list.
        eventually { assertEquals(listOf("Invoice_2024.pdf"), names(activity.window.decorView, R.id.rvSearch)) }
        search.setQuery("zzz", false)
        eventually { assertTrue(view(R.id.llNoFileFound).isShown) }
        assertEquals(emptyList<String>(), names(activity.window.decorView, R.id.rvSearch))
        tap(view(R.id.tvCancelSearch))
        // Cancel runs the reverse transition, after which the search list and its empty state are
        // hidden and the tabs show all files again.
        frames()
        assertFalse(view(R.id.rvSearch).isShown)
        assertFalse(view(R.id.llNoFileFound).isShown)
        assertEquals(listOf("Invoice_2024.pdf", "report.pdf"), names(tab(0)).sorted())
    }

    @Test
    fun fileMenuRenamesAndDeletes() {
        val report = pdf("Docs/report.pdf")
        val taken = pdf("Docs/taken.pdf")
        start()
        eventually { row("report.pdf") }
        // The rename dialog must open with the current name without its .pdf extension.
        fun rename(to: String, from: String = "report") {
            openMenu("$from.pdf")
            tap(view(R.id.layoutRename))
            val dialog = dialog()
            assertEquals(from, dialog.findViewById<EditText>(R.id.edNamePdf).text.toString())
            dialog.findViewById<EditText>(R.id.edNamePdf).setText(to)
            tap(dialog.findViewById(R.id.tvSave))
        }
        // The empty name is rejected by keeping the dialog open.
        rename("")
        assertTrue("an empty name is refused", dialog().isShowing)
        tap(dialog().findViewById(R.id.ivCloseMenuRename))
        // A name with a slash is refused with a toast, and the file stays where it was.
        rename("a/b")
        assertEquals(app.getString(R.string.invalid_file_name), ShadowToast.getTextOfLatestToast())
        assertTrue(report.exists())
        // taken.pdf already exists in the same folder, so renaming report to taken gives
        // taken_1.pdf.
        rename("taken")
        val renamed = File(storage, "Docs/taken_1.pdf")
        assertTrue(renamed.exists() && !report.exists())
        eventually { assertEquals(listOf("taken.pdf", "taken_1.pdf"), names(tab(0)).sorted()) }

        openMenu("taken.pdf")
        tap(view(R.id.layoutDelete))
        // btnDelete confirms, and the file is removed from both the list and the disk.
        tap(view(R.id.btnDelete))
        eventually { assertEquals(listOf("taken_1.pdf"), names(tab(0))) }
        assertFalse(taken.exists())

        // the new name is also checked against the names listed before the one it matched (newest first)
        pdf("Docs/other.pdf")
        // This taken.pdf is dated long ago, so it lists after taken_1.pdf; renaming other to taken
        // collides once to give taken_1, which collides again and gives taken_1_1.pdf, leaving
        // taken_1.pdf alone.
        pdf("Docs/taken.pdf", date = 1_000_000_000_000)
        pullToRefresh(tab(0))
        eventually { row("other.pdf") }
        rename("taken", "other")
        assertTrue(File(storage, "Docs/taken_1_1.pdf").exists() && renamed.exists())
    }

    @Test
    fun fileMenuShowsDetailsStarsAndShares() {
        val report = pdf("Docs/report.pdf")
        start()
        eventually { openMenu("report.pdf") }
        tap(view(R.id.layoutDetail))
        assertTrue(view(R.id.menuDetail).isShown)
        assertEquals("report.pdf", (view(R.id.tvFildename_detail) as TextView).text)
        assertEquals(report.absolutePath, (view(R.id.tvPath_detail) as TextView).text)
        // Size and date use the same formats as the list rows.
        assertEquals(Formatter.formatFileSize(app, report.length()), (view(R.id.tvSize_detail) as TextView).text)
        assertEquals(SimpleDateFormat("MM/dd/yyyy").format(report.lastModified()), (view(R.id.tvLastmodified_detail) as TextView).text)
        tap(view(R.id.ivCloseMenuDetail))

        openMenu("report.pdf")
        // The same menu item stars the file; once starred the item reads unfavorite, and a second
        // tap takes it off the favourite tab.
        tap(view(R.id.layoutFavorite))
        eventually { assertEquals(listOf("report.pdf"), names(tab(2))) }
        assertTrue(row("report.pdf").findViewById<View>(R.id.ivFavorite).isShown)
        openMenu("report.pdf")
        assertEquals(app.getString(R.string.unfavorite), (view(R.id.tvFavourite) as TextView).text)
        tap(view(R.id.layoutFavorite))
        eventually { assertEquals(emptyList<String>(), names(tab(2))) }

        openMenu("report.pdf")
        tap(view(R.id.layoutShare))
        // Share opens a chooser that wraps the actual ACTION_SEND intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("application/pdf", share.type)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream is a content URI from the app's FileProvider authority, not a file path.
        assertEquals(FileProvider.getUriForFile(app, "ralretia.tech.pdf.provider", report), uri)
    }

    @Test
    fun folderButtonPicksAPdfAndOpensIt() {
        val picked = pdf("Download/picked.pdf")
        start()
        blank(R.id.pdfMainPreviewFragment)
        tap(view(R.id.ivFolder))
        // The folder button starts the picker for a result instead of opening a screen in the nav
        // graph.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(FilePickerActivity::class.java.name, request.component?.className)
        // The picker is built as its own activity from the same intent, and clicking item 0 in its
        // list ends it with a result.
        val picker = Robolectric.buildActivity(FilePickerActivity::class.java, request).setup().get()
        val list = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        list.performItemClick(null, 0, 0)
        // The picker's result is handed back to MainActivity as it would arrive from
        // onActivityResult.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        settle()
        assertEquals(R.id.pdfMainPreviewFragment, nav.currentDestination?.id)
        val opened = nav.currentBackStackEntry!!.arguments!!.getParcelable<ProPdfDocument>("paramPathPdf")!!
        assertEquals(picked.absolutePath, opened.uri)
    }

    @Test
    fun headerButtonsGoToTheirScreensAndBackTwiceAsksToExit() {
        start()
        blank(R.id.settingFragment, R.id.IAPFragment, R.id.listAppFragment)
        for ((button, screen) in listOf(R.id.ivSetting to R.id.settingFragment,
            R.id.ivRemoveAds2 to R.id.IAPFragment, R.id.btn_open_scanner_2 to R.id.listAppFragment)) {
            // Each header button must lead straight to its own destination.
            tap(view(button))
            assertEquals(screen, nav.currentDestination?.id)
            nav.popBackStack()
            settle()
        }
        // remove ads from the view menu: its slide-out ends after the screen has changed
        Constants.showIapPopUp = false
        tap(view(R.id.ivView))
        tap(view(R.id.lnIap))
        assertEquals(R.id.IAPFragment, nav.currentDestination?.id)
        nav.popBackStack()
        settle()
        // Each press is followed by a one-step settle so the press's effects run before the
        // checks.
        val back = { activity.onBackPressedDispatcher.onBackPressed(); settle(1) }
        back()
        // The first press shows a custom toast whose own text view carries the message.
        assertEquals(app.getString(R.string.click_back_again_to_exit),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text)
        settle(3) // the window to press again has passed
        // Once the window has passed, this press counts as a first press again, so no exit dialog
        // is shown.
        back()
        assertFalse(DialogUtil.isShowDialogExit)
        back()
        // The second press within the window shows the exit dialog, and the activity keeps running
        // behind it.
        assertTrue(DialogUtil.isShowDialogExit)
        assertTrue(dialog().isShowing)
        assertFalse(activity.isFinishing)
    }
}
