/*
 * Drives PdfView with synthetic touches and records every PdfViewCallback call as a string in
 * events, so each test can assert on the order of reports. Tests open PDFs from makePdf and wait
 * for background rendering by polling the main looper. They then read pixels back with ink from a
 * 400 x 600 copy of the screen. The touch helpers move the paused looper clock on after each
 * event, so timed gestures such as a long press take effect.
 */
package com.ralretia.pdfediter.pdf

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.ralretia.pdfediter.pdf.menu.DefaultEditMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * PdfView at 400 x 600 px: a 612 x 792 pt page is 400 px wide (0.654 px a point), its top 8 px down,
 * so the test PDFs' text (baseline 100 pt down, from 72 pt) stands at about x 47..83, y 62..73.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfViewTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var activity: Activity
    private lateinit var view: PdfView
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        view = PdfView(activity)
        // Each callback appends one line, but showPopupMenu and onRemoveAnnotation record nothing,
        // so no test can assert on them.
        view.setPdfViewCallback(object : PdfViewCallback {
            override fun openStatus(isSuccess: Boolean, isFileNeedPassword: Boolean) { events += "open $isSuccess $isFileNeedPassword" }
            override fun changePage(position: Int, total: Int) { events += "page $position/$total" }
            override fun clickPage() { events += "click" }
            override fun openBrowse(link: String) { events += "browse $link" }
            override fun showPageBar(isShow: Boolean) { events += "pageBar $isShow" }
            override fun searchResultCount(isSuccess: Boolean, count: Int) { events += "found $count" }
            override fun onZoomMax() { events += "zoomMax" }
            override fun onZoomMin() { events += "zoomMin" }
            override fun changeSearchResult(position: Int, count: Int) { events += "hit $position/$count" }
            override fun saveStatus(isSuccess: Boolean) { events += "saved $isSuccess" }
            override fun showPopupMenu() {}
            override fun onClickToPopUpMenu(item: DefaultEditMenu) { events += "menu ${item.text}" }
            override fun onRemoveAnnotation(item: DefaultEditMenu) {}
        })
        view.setOnTopView(OnTopView(activity))
        // The fixed 400 x 600 layout is what the pixel boxes and touch coordinates in every test
        // assume.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 600)
    }

    /**
     * Runs up to 300 rounds of queued main-thread work, sleeping 20 ms between them, which gives
     * about six seconds of real time for rendering and search on other threads. On timeout the
     * failure lists every event seen.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("no $what in $events")
    }

    private fun screen() = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    private var downTime = 0L
    /**
     * A DOWN stores its time so that the MOVE and UP after it belong to the same gesture. After
     * each event the looper clock advances by wait ms, which is how a 700 ms hold becomes a long
     * press.
     */
    private fun touch(action: Int, x: Float, y: Float, wait: Long = 20) {
        if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait))
    }

    /**
     * With a single point this is a tap: a DOWN and an UP at the same place.
     */
    private fun drag(vararg points: Pair<Float, Float>, wait: Long = 20) {
        touch(MotionEvent.ACTION_DOWN, points[0].first, points[0].second, wait)
        points.drop(1).forEach { touch(MotionEvent.ACTION_MOVE, it.first, it.second, wait) }
        touch(MotionEvent.ACTION_UP, points.last().first, points.last().second, wait)
    }

    /**
     * Two pointers straddle the view centre (200, 300) horizontally, d px apart. Going from 100 to
     * 1000 spreads them tenfold in one move, with no looper time between the events.
     */
    private fun pinch(from: Float, to: Float) {
        val t = SystemClock.uptimeMillis()
        fun event(action: Int, d: Float, count: Int) = MotionEvent.obtain(
            t, SystemClock.uptimeMillis(), action, count,
            Array(count) { MotionEvent.PointerProperties().apply { id = it } },
            Array(count) { MotionEvent.PointerCoords().apply { x = 200f + if (it == 0) -d / 2 else d / 2; y = 300f } },
            0, 0, 1f, 1f, 0, 0, 0, 0
        )
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, from, 1))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), from, 2))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, to, 2))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), to, 2))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, to, 1))
    }

    private fun open(vararg pages: String, uri: String? = null): String {
        val path = makePdf(tmp.newFile(), pages.toList(), uri).path
        view.setPath(path)
        return path
    }

    @Test
    fun opensDrawsAndMovesThroughThePages() {
        open("Hello", "Page two", "Page three")
        assertEquals("open true false", events.first())
        assertEquals(3, view.pageCount)
        // The box 45..85 x 58..76 surrounds the first line. The area below it down to y 520 stays
        // blank and is still on page one, which ends near y 526 (8 + 792 x 0.654).
        waitFor("text drawn") { ink(screen(), 45, 58, 85, 76) > 40 }
        assertEquals(0, ink(screen(), 0, 90, 400, 520))

        // An upward drag of 400 px with 200 ms between steps scrolls to the second page, index 1.
        drag(200f to 500f, 200f to 300f, 200f to 100f, wait = 200)
        assertEquals(1, view.currentPage)
        assertTrue("page 1/3" in events)

        view.showPageBar(true)
        // With the page bar shown, a tap at (36, 260) jumps to index 2. The bar's own report comes
        // just before the page change.
        touch(MotionEvent.ACTION_DOWN, 36f, 260f, 0)
        touch(MotionEvent.ACTION_UP, 36f, 260f)
        assertEquals(listOf("pageBar true", "page 2/3"), events.takeLast(2))
        assertEquals(2, view.currentPage)

        view.showPageBar(false)
        // A tenfold spread is past the zoom limit, so the last report is zoomMax.
        pinch(100f, 1000f)
        assertEquals("zoomMax", events.last())
    }

    @Test
    fun searchCountsTheHitsAndStepsThroughThemInOrder() {
        open("beta alpha", "gamma", "Beta and beta")
        // The query differs from the text in case and accent, yet it matches the three words beta,
        // Beta and beta on pages 0 and 2.
        view.search("BÉTA")
        waitFor("search result") { events.any { it.startsWith("found") } }
        assertEquals("found 3", events.last { it.startsWith("found") })
        assertEquals(0, view.currentPage)
        // Hits are numbered from 0 in page order, so hit 1 is the first word on page 2. Stepping
        // past hit 2 wraps to hit 0 on page 0, and stepping back from 0 wraps to hit 2.
        view.nextSearchResult()
        assertEquals(listOf("hit 1/3", 2), listOf(events.last(), view.currentPage))
        view.nextSearchResult()
        view.nextSearchResult()
        assertEquals(listOf("hit 0/3", 0), listOf(events.last(), view.currentPage))
        view.preSearchResult()
        assertEquals("hit 2/3", events.last())
    }

    @Test
    fun selectedTextIsCopiedAndMarksAreSavedAndErased() {
        val path = open("Hello world")
        waitFor("text drawn") { ink(screen(), 45, 58, 85, 76) > 40 }
        // long press on "Hello": the menu comes up; its first item copies
        touch(MotionEvent.ACTION_DOWN, 55f, 68f, 700)
        touch(MotionEvent.ACTION_UP, 55f, 68f, 400)
        val shot = screen()
        // Menu rows are those with more than 30 pixels of the menu's fill colour. The tap lands 15
        // px inside the menu's left edge on its middle row, on the first item.
        val menuRows = (0 until 600).filter { y -> (0 until 400).count { shot.getPixel(it, y) == 0xFF333333.toInt() } > 30 }
        assertTrue(menuRows.isNotEmpty())
        val menuLeft = (0 until 400).first { x -> shot.getPixel(x, menuRows[menuRows.size / 2]) == 0xFF333333.toInt() }
        drag(menuLeft + 15f to menuRows[menuRows.size / 2].toFloat())
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Hello", clipboard.primaryClip!!.getItemAt(0).text)

        // highlight by dragging over the text, save, and the file holds it
        view.setAutoMode(PdfViewAutoMode.TYPE_AUTO_HIGHLIGHT)
        drag(48f to 68f, 80f to 68f, 100f to 68f)
        view.save()
        waitFor("save") { "saved true" in events }
        // Reading the file through a new MuPDFCore shows what the save wrote, not what the view
        // holds.
        val highlight = MuPDFCore(activity, path).getPDFAnnotation(0)!!.single()
        assertEquals(8, highlight.type)
        // The saved mark starts within 2 pt of 72 pt, where the text begins. The drag began at x
        // 48 px, which is about 73 pt.
        assertEquals(72f, highlight.quadPoints[0].toRect().x0, 2f)

        view.setAutoMode(PdfViewAutoMode.TYPE_AUTO_REMOVE_ANNOTATION)
        // In removal mode a tap on the mark erases it. The second save is told apart from the
        // first by counting two saved reports.
        drag(60f to 68f)
        view.save()
        waitFor("second save") { events.count { it == "saved true" } == 2 }
        assertEquals(0, MuPDFCore(activity, path).getPDFAnnotation(0)!!.size)
    }

    @Test
    fun tappingALinkGivesItsUri() {
        open("Link here", uri = "https://example.org/doc")
        // The tap at (60, 68) px is about (92, 92) pt from the top-left. That point lies inside
        // the link rectangle, which spans x 72..272 pt and 82..112 pt down from the top.
        drag(60f to 68f, wait = 200)
        assertEquals("browse https://example.org/doc", events.last())
    }

    @Test
    fun passwordFileOpensOnlyAfterTheRightPassword() {
        view.setPath(makePdf(tmp.newFile(), listOf("Secret", "Two"), password = "1234").path)
        // Types into the newest dialog's text field, found by android.R.id.edit or else as the
        // dialog's own view. It then confirms and runs the main-thread work that follows.
        fun answer(password: String) {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(android.R.id.edit)?.setText(password)
                ?: (shadowOf(dialog).view as EditText).setText(password)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        answer("wrong")
        // A wrong password reports nothing at all: neither success nor failure.
        assertEquals(emptyList<String>(), events)
        answer("1234")
        assertEquals(listOf("open true true"), events)
        assertEquals(2, view.pageCount)
    }

    @Test
    fun horizontalPageByPageTurnsOnePagePerSwipe() {
        view.setPdfMode(PdfViewMode.TYPE_HORIZONTAL_PAGE_BY_PAGE)
        open("Hello", "Page two", "Page three")
        // A 200 px leftward swipe with 10 ms steps turns exactly one page.
        drag(300f to 300f, 250f to 300f, 200f to 300f, 100f to 300f, wait = 10)
        assertEquals(1, view.currentPage)
        // page two stands where page one stood, its text where page one's was
        waitFor("page two drawn") { ink(screen(), 45, 58, 85, 76) > 40 }
        // A slow 20 px drag is too short to turn the page, so the view stays at index 1.
        drag(200f to 300f, 180f to 300f, wait = 300)
        assertEquals(1, view.currentPage)
    }
}
