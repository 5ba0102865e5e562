/*
 * Robolectric tests of the cross-promotion library's list and detail screens, dialogs, model,
 * screenshot archives, helpers and database, plus one run from the host app's home screen. serve
 * turns App descriptions into a JSON map from request path to answer body and starts a
 * CatalogServer over it. Catalog answers arrive on other threads, so waitFor alternates sleeping
 * with running the paused main looper until a condition holds. idle advances that looper's clock
 * so delayed posts run.
 */
package com.ralretia.libgocross

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.ralretia.libgocross.base.DialogGoCross
import com.ralretia.libgocross.base.GoCrossModel
import com.ralretia.libgocross.base.setPreventDoubleClickScaleView
import com.ralretia.libgocross.base.slideHideToFade
import com.ralretia.libgocross.base.slideHideToUp
import com.ralretia.libgocross.database.AppDatabase
import com.ralretia.libgocross.utils.DiscreteScrollView
import com.ralretia.libgocross.utils.GoCrossUtil
import com.ralretia.libgocross.utils.ViewMoreTextView
import com.ralretia.libgocross.view.detail.AdapterDetailApp
import com.ralretia.libgocross.view.detail.DetailAppFragment
import com.ralretia.libgocross.view.list_app.ListAppFragment
import com.sun.net.httpserver.HttpServer
import gocrosscatalog.CatalogServer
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ralretia.tech.pdf.MainActivity
import ralretia.tech.pdf.deviceStorage
import ralretia.tech.pdf.settle
import ralretia.tech.pdf.tap
import java.io.File
import java.time.Duration
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough for every row of the list to be laid out
class GoCrossTest {
    /**
     * id fixes the package com.example.app{id}, the links and the asset URLs; the list orders apps
     * by ascending priority; langs gives one detail entry per language; link1 is what the list's
     * install button opens.
     */
    private class App(val id: Int, val name: String, val priority: Int, val tag: String = "", val langs: List<String> = listOf("en"),
        val link1: String = "https://l.example/$id/list")

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use asks for the current shared database, which matters once the closing
     * test has replaced it.
     */
    private val dao get() = AppDatabase.getInstance(context)!!.appDao()
    private var server: HttpServer? = null

    @Before
    fun reset() {
        dao.deleteAllApp()
        dao.deleteAllDetailApp()
        // Tables and flag are cleared so that no test sees apps, or a dialog already shown, left
        // over from another.
        GoCrossUtil.isShowWhatNew = false
        // the tap debounce is one timestamp for the whole process; start each test with a fresh one
        Class.forName("com.ralretia.libgocross.base.GoCrossExtensionKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun stop() {
        // JUnit makes a new instance per test, so server is null here unless this test called
        // serve.
        server?.stop(0)
    }

    private fun field(name: String, value: String) = mapOf("id" to 1, "name" to name, "custom_field_value" to value)

    /** Starts the catalog stand-in with these apps; each app's details come once per language. */
    private fun serve(vararg apps: App) {
        // Each app's dynamicLinkJson lists an entry for another package, with wrong links, before
        // the one for this package; the started-URL checks thus show that the matching entry is
        // chosen.
        val links = { a: App ->
            Gson().toJson(listOf(
                mapOf("packetName" to "com.other.host", "dynamicLink1" to "https://wrong", "dynamicLink2" to "https://wrong"),
                mapOf("packetName" to context.packageName, "dynamicLink1" to a.link1,
                    "dynamicLink2" to "https://l.example/${a.id}/detail")))
        }
        // The module list is nested under data.data; each module's custom fields carry the
        // package, tag, call-to-action styling and the link JSON.
        val routes = mutableMapOf<String, Any>("/api/v2/public/modules" to mapOf("data" to mapOf("data" to apps.map { a ->
            mapOf("id" to a.id, "priority" to a.priority, "name" to a.name, "icon" to "cdn.example/${a.id}.png",
                "custom_fields" to listOf(field(" AppIdN ", "com.example.app${a.id}"), field("TagAppN", a.tag),
                    field("ctaN", "Light"), field("backgroundCtaN", "#43A047"), field("dynamicLinkJson", links(a))))
        })))
        // One category per language, each with a single item whose fields embed the id: app 1 gets
        // rating "4.1", installs "1M+" and archive shots1.zip.
        for (a in apps) routes["/api/v2/public/modules/${a.id}/categories"] = mapOf("categories" to mapOf("data" to a.langs.map { lang ->
            mapOf("name" to lang, "custom_fields" to listOf(field("countryCodeN", lang)), "items" to listOf(mapOf("custom_fields" to listOf(
                field("appNameN", "${a.name} $lang"), field("shortDesN", "short ${a.id}"), field("longDesN", "<b>Long</b> text ${a.id}"),
                field("ratingN", "4.${a.id}"), field("installN", "${a.id}M+"), field("usersN", "100"), field("ratioN", "9:16"),
                field("screenshotN", "cdn.example/shots${a.id}.zip")))))
        }))
        // Gson writes the whole route map to a temp file that is removed when the JVM exits.
        val data = File.createTempFile("catalog", ".json").apply { writeText(Gson().toJson(routes)); deleteOnExit() }
        server = CatalogServer.start(0, data)
    }

    /**
     * Advances the paused main looper by millis and runs what falls due; 0 runs only the tasks
     * already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Lets the catalog answers (on OkHttp's threads) and what they post to the main thread run. */
    private fun waitFor(what: () -> Boolean) {
        // A 15 s limit; check throws IllegalStateException "timed out" once it passes with the
        // condition still false.
        val end = System.currentTimeMillis() + 15_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The sleep gives network threads time to answer, and idle(20) runs what they posted
            // to the main thread.
            Thread.sleep(20)
            idle(20)
        }
    }

    private val connectivity get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Only laid-out children count, which is why the screen qualifier is tall; a missing list
     * gives no rows.
     */
    private fun rows(activity: Activity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.rcvListApp) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names(activity: Activity) = rows(activity).map { it.findViewById<TextView>(R.id.tvAppName).text.toString() }

    /**
     * Waits for count rows and at least count cached details, then one more second of main-looper
     * time so delayed posts run.
     */
    private fun openList(count: Int): GoCrossActivity {
        val activity = Robolectric.buildActivity(GoCrossActivity::class.java).setup().get()
        waitFor { names(activity).size == count && dao.getAllDetailApp().size >= count }
        idle(1000)
        return activity
    }

    /**
     * Pops the next started intent, so each call sees one start; an intent that is not VIEW gives
     * null.
     */
    private fun startedUrl(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString

    /**
     * Only the newest dialog is checked, identified by a view id it contains.
     */
    private fun dialogShowing(id: Int): Boolean {
        val dialog = ShadowDialog.getLatestDialog()
        return dialog != null && dialog.isShowing && dialog.findViewById<View>(id) != null
    }

    @Test
    fun offlineTheListComesFromTheCacheAndTheNoInternetDialogShows() {
        // Saved so that the network can be switched back on later in the test.
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        var activity = Robolectric.buildActivity(GoCrossActivity::class.java).setup().get()
        idle(1000)
        // With no network, the dialog holding bgBtnSubmit shows over an empty list and the
        // no-internet label.
        assertTrue(dialogShowing(R.id.bgBtnSubmit))
        assertEquals(emptyList<String>(), names(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvNoInternet).visibility)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bgBtnSubmit).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        shadowOf(connectivity).setActiveNetworkInfo(online)
        // Goes online once to fill the cache; then the server stops and the network goes off, so
        // the second activity can only read the database.
        serve(App(1, "Alpha", 2), App(2, "Beta", 1))
        openList(2)
        server!!.stop(0)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        activity = Robolectric.buildActivity(GoCrossActivity::class.java).setup().get()
        idle(1000)
        // The cached order still follows priority: Beta (1) before Alpha (2), and Alpha's row
        // keeps its short description.
        assertEquals(listOf("Beta", "Alpha"), names(activity))
        assertEquals("short 1", rows(activity)[1].findViewById<TextView>(R.id.tvDescriptionApp).text.toString())
        assertTrue(dialogShowing(R.id.bgBtnSubmit))
    }

    @Test
    fun whatsNewDialogShowsTheNewAppOnceAndExploreOpensIt() {
        // Only Beta is tagged "new", so the what's-new dialog features it.
        serve(App(1, "Alpha", 1), App(2, "Beta", 2, tag = "new"))
        val activity = openList(2)
        assertTrue(dialogShowing(R.id.ivBannerWhatNew))
        // The dialog's button closes it and opens Beta's detail, whose title joins the name and
        // the language.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        waitFor { activity.findViewById<View>(R.id.scroll)?.visibility == View.VISIBLE }
        assertEquals("Beta en", activity.findViewById<TextView>(R.id.tvAppName2).text.toString())

        // A second list in the same process shows no what's-new dialog.
        openList(2)
        assertFalse(dialogShowing(R.id.ivBannerWhatNew))
    }

    @Test
    fun detailShowsTheAppItsCarouselAndMoreAppsThenBackReturnsToTheListAndOut() {
        serve(App(1, "Alpha", 1, link1 = ""), App(2, "Beta", 2)) // Alpha has only its detail link
        // the screenshots as an earlier download left them in the app's resource folder
        val link = "https://cdn.example/shots1.zip"
        // The archive's file name is the last half of its link: the 30-character link gives
        // substring(15) = "mple/shots1.zip", a name with a folder in it, so mkdirs runs first.
        val zip = File(context.getDir("resourceDir", Context.MODE_PRIVATE), link.substring(link.length - link.length / 2))
        zip.parentFile!!.mkdirs()
        // Two images and a text file, one byte each, zipped b before a.
        ZipOutputStream(zip.outputStream()).use { z ->
            for (name in listOf("b.png", "a.jpg", "notes.txt")) { z.putNextEntry(ZipEntry(name)); z.write(1); z.closeEntry() }
        }
        val activity = openList(2)
        rows(activity)[0].performClick()
        idle(1000)
        waitFor { activity.findViewById<View>(R.id.scroll)?.visibility == View.VISIBLE }
        val detail = activity.supportFragmentManager.fragments.first { it is DetailAppFragment }.requireView()
        assertEquals("Alpha en", detail.findViewById<TextView>(R.id.tvAppName).text.toString())
        assertEquals("4.1", activity.findViewById<TextView>(R.id.tvStar).text.toString())
        assertEquals("1M+", activity.findViewById<TextView>(R.id.tvDownload).text.toString())
        val description = activity.findViewById<ViewMoreTextView>(R.id.tvReadMore)
        assertEquals("Long text 1", description.text.toString())
        // Read more raises maxLines and turns its label into the collapse string.
        val collapsed = description.maxLines
        activity.findViewById<TextView>(R.id.ivReadMore).performClick()
        assertTrue(description.maxLines > collapsed)
        assertEquals(context.getString(R.string.collapse), activity.findViewById<TextView>(R.id.ivReadMore).text.toString())

        val carousel = activity.findViewById<DiscreteScrollView>(R.id.rvBannerApp)
        // Three items: one first item plus the two images; the text file is left out, and the
        // images come sorted by name even though b was zipped first.
        waitFor { carousel.adapter?.itemCount == 3 }
        assertEquals(listOf("a.jpg", "b.png"), (carousel.adapter as AdapterDetailApp).list.drop(1).map { File(it).name })
        assertEquals(1, activity.findViewById<DiscreteScrollView>(R.id.rvBannerMoreApp).adapter!!.itemCount)

        // With Alpha's link1 empty, both install buttons open its detail link.
        activity.findViewById<View>(R.id.tvInstall).performClick()
        assertEquals("https://l.example/1/detail", startedUrl(activity))
        activity.findViewById<View>(R.id.tvInstall2).performClick()
        assertEquals("https://l.example/1/detail", startedUrl(activity))

        // The first back pops only the detail fragment; the second finishes the activity.
        pressBack(activity)
        assertNull(activity.supportFragmentManager.fragments.firstOrNull { it is DetailAppFragment })
        assertFalse(activity.isFinishing)
        pressBack(activity)
        assertTrue(activity.isFinishing)
    }

    /**
     * Sends a full down-up pair, then half a second of main-looper time for the pop to finish.
     */
    private fun pressBack(activity: Activity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle(500)
    }

    @Test
    fun modelKeepsPriorityOrderPicksDetailsByLanguageAndLeavesTheHostAppOut() {
        // Host takes id 2, the package set as the host below; Alpha has en and fr details, Gamma
        // only de.
        serve(App(1, "Alpha", 2, langs = listOf("en", "fr")), App(2, "Host", 3), App(3, "Gamma", 1, langs = listOf("de")))
        DialogGoCross.goCrossAppId = "com.example.app2"
        val model = GoCrossModel(context, AppDatabase.getInstance(context))
        model.getListAppFromServerNew()
        // Four detail rows: Alpha en and fr, Host en, Gamma de, so details are cached for the host
        // app too.
        waitFor { dao.getAllDetailApp().size == 4 }
        idle()
        // The host app is left out of the list, and the rest follow priority: Gamma (1), then
        // Alpha (2).
        assertEquals(listOf("com.example.app3", "com.example.app1"), model.listAppObj.value!!.map { it.appId })
        assertEquals("short 1", model.listAppObj.value!![1].shortDes)
        val locale = Locale.getDefault()
        try {
            // Under French, Alpha's fr detail is picked; Host, with only en, falls back to en;
            // Gamma, with only de, gets null.
            Locale.setDefault(Locale.FRENCH)
            model.getDetailApp("com.example.app1")
            idle()
            assertEquals("Alpha fr", model.listDetailAppObj.value!!.appName)
            model.getDetailApp("com.example.app2")
            idle()
            assertEquals("Host en", model.listDetailAppObj.value!!.appName)
            model.getDetailApp("com.example.app3")
            idle()
            assertNull(model.listDetailAppObj.value)
        } finally {
            // The default locale is JVM-wide, so it is put back even when an assertion fails.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun errorAnswersKeepTheCachedAppsAndCrashNothing() {
        serve(App(1, "Alpha", 1))
        GoCrossModel(context, AppDatabase.getInstance(context)).getListAppFromServerNew()
        waitFor { dao.getAllDetailApp().size == 1 }
        server!!.stop(0)
        // The "{}" file has no routes, so the second model meets only error answers.
        server = CatalogServer.start(0, File.createTempFile("catalog", ".json").apply { writeText("{}"); deleteOnExit() }) // every request answers 404
        val model = GoCrossModel(context, AppDatabase.getInstance(context))
        model.getListAppFromServerNew()
        waitFor { model.listAppObj.value != null }
        assertEquals(listOf("com.example.app1"), model.listAppObj.value!!.map { it.appId })
        var answers = 0
        // observeForever delivers the current value at once, counting 1, so waiting for 2 waits
        // for one more post after the failed detail request.
        model.listAppObj.observeForever { answers++ }
        model.getDetailApp(model.listAppObj.value!![0])
        waitFor { answers == 2 }
        // The failed detail request leaves the single cached detail row in place.
        assertEquals(1, dao.getAllDetailApp().size)
    }

    @Test
    fun aScreenshotArchiveThatFailsToOpenIsTakenAgainLater() {
        val link = "https://cdn.example/shots9.zip"
        val zip = File(context.getDir("resourceDir", Context.MODE_PRIVATE), link.substring(link.length - link.length / 2))
        zip.parentFile!!.mkdirs()
        // A file that is not a valid zip; the first getScreenshot deletes it, which waitFor
        // checks.
        zip.writeText("cut short") // as an interrupted download leaves it
        val model = GoCrossModel(context, AppDatabase.getInstance(context))
        model.getScreenshot(context, link)
        waitFor { !zip.exists() }
        // A valid archive at the same path is then read and listed.
        ZipOutputStream(zip.outputStream()).use { z -> z.putNextEntry(ZipEntry("a.png")); z.write(1); z.closeEntry() }
        model.getScreenshot(context, link)
        waitFor { model.listScreenshot.value != null }
        assertEquals(listOf("a.png"), model.listScreenshot.value!!.map { File(it).name })
    }

    @Test
    fun theListStaysAfterItsViewIsRecreatedWithoutTheLoadingView() {
        serve(App(1, "Alpha", 1), App(2, "Beta", 2))
        val activity = openList(2)
        val list = activity.supportFragmentManager.fragments.first { it is ListAppFragment }
        // commitNow runs detach and attach at once, destroying and rebuilding the fragment's view
        // while the fragment itself lives on.
        activity.supportFragmentManager.beginTransaction().detach(list).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(list).commitNow()
        idle()
        // The rebuilt view shows the kept list straight away, with the loading view gone.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nsLoading).visibility)
        assertEquals(listOf("Alpha", "Beta"), names(activity))
    }

    @Test
    fun theHideHelpersPlayTheirAnimationBeforeHidingAndACancelledPressRestoresTheSize() {
        // hide is each helper in turn, applied to a view that has a parent; the view stays visible
        // while the animation plays and is gone after a second.
        for (hide in listOf<View.() -> Unit>({ slideHideToFade() }, { slideHideToUp() })) {
            val view = View(context).also { FrameLayout(context).addView(it) }
            view.hide()
            assertEquals(View.VISIBLE, view.visibility)
            idle(1000)
            assertEquals(View.GONE, view.visibility)
        }
        // Laid out 100 by 100 so that the press at (50, 50) lands inside; a down followed by a
        // cancel must leave scale 1.
        val button = View(context).apply { layout(0, 0, 100, 100); setPreventDoubleClickScaleView {} }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL)) {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50f, 50f, 0))
        }
        assertEquals(1f, button.scaleX)
    }

    @Test
    fun closingTheDatabaseClosesTheSharedInstance() {
        // After close, getInstance must hand back a new object, and the old one reports closed.
        val db = AppDatabase.getInstance(context)!!
        db.close()
        waitFor { AppDatabase.getInstance(context) !== db }
        assertFalse(db.isOpen)
    }

    @Test
    fun fromHomeTheListShowsTheServerAppsInPriorityOrderWithTagInstallPolicyAndDetail() {
        deviceStorage()
        serve(App(1, "Gamma", 3), App(2, "Alpha", 1, tag = "HOT"), App(3, "Beta", 2))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                settle(2)
                activity.findViewById<CheckBox>(R.id.checkBox).isChecked = true
                tap(activity.findViewById(R.id.btnOK))
                settle()
                val nav = Navigation.findNavController(activity, R.id.fragmentContainerView)
                // Goes straight to the list screen by its action id, without tapping home's
                // button.
                nav.navigate(R.id.action_homeFragment_to_listAppFragment) // as home's GoCross button does
                waitFor { names(activity).size == 3 }
                // Ascending priority gives Alpha (1), Beta (2), Gamma (3); only Alpha's HOT tag
                // shows.
                assertEquals(listOf("Alpha", "Beta", "Gamma"), names(activity))
                assertEquals(View.VISIBLE, rows(activity)[0].findViewById<View>(R.id.ivTagApp).visibility)
                assertEquals(View.GONE, rows(activity)[1].findViewById<View>(R.id.ivTagApp).visibility)
                assertEquals(View.GONE, activity.findViewById<View>(R.id.nsLoading).visibility)

                idle(1000)
                // Install opens app 2's list link, taken from the entry for this package.
                rows(activity)[0].findViewById<View>(R.id.btnAppInstall).performClick()
                assertEquals("https://l.example/2/list", startedUrl(activity))
                // Info, then its detail button, opens a fixed page that is checked by its URL.
                tap(activity.findViewById(R.id.btnInfo))
                tap(activity.findViewById(R.id.btnDetailInfo))
                assertEquals("https://alpha-apps.example/info", startedUrl(activity))

                // Row 1 opens Beta's detail; back returns to the list screen and removes the
                // detail view, and btnBackListApp then returns to home.
                rows(activity)[1].performClick()
                waitFor { activity.findViewById<View>(R.id.scroll)?.visibility == View.VISIBLE }
                assertEquals("Beta en", activity.findViewById<TextView>(R.id.tvAppName2).text.toString())
                pressBack(activity)
                assertEquals(R.id.listAppFragment, nav.currentDestination?.id)
                assertNull(activity.findViewById<View>(R.id.scroll))
                tap(activity.findViewById(R.id.btnBackListApp))
                assertEquals(R.id.homeFragment, nav.currentDestination?.id)
            }
        }
    }
}
