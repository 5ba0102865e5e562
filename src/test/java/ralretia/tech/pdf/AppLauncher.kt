package ralretia.tech.pdf

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import gocrosscatalog.CatalogServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app in its host, Robolectric (see README), with the GoCross catalog stand-in server on
 * this machine: the launcher intent, or ACTION_VIEW for
 * the file given with -Dpdf=..., optional taps on views by id name (-Dtaps=btnOK,...), then prints
 * the destinations reached and the texts on the screen and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        deviceStorage()
        val catalog = CatalogServer.start(0, File("stubs/gocrosscatalog/catalog.json"))
        val pdf = System.getProperty("pdf").orEmpty()
        // Without -Dpdf the launcher intent is used. With it, the file opens through a view intent
        // typed as PDF, and either way setClass pins the intent to MainActivity.
        val intent = if (pdf.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(File(pdf)), "application/pdf")
        }.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                ShadowLooper.idleMainLooper()
                // Idling first lets the activity's fragments attach before the controller is
                // looked up. Every later move prints as a DESTINATION line.
                Navigation.findNavController(activity, R.id.fragmentContainerView)
                    .addOnDestinationChangedListener { _, destination, _ -> println("DESTINATION ${destination.label ?: destination.displayName}") }
                settle()
                // Blank names are dropped, so an unset or empty -Dtaps taps nothing.
                System.getProperty("taps").orEmpty().split(',').filter { it.isNotBlank() }.forEach { name ->
                    val id = activity.resources.getIdentifier(name, "id", activity.packageName)
                    println("TAP $name")
                    // An unknown name gives id 0, which findViewById never matches, so that tap is
                    // skipped.
                    activity.window.decorView.findViewById<View>(id)?.let { tap(it) }
                    settle()
                }
                // background work (page rendering, the file scan) runs in real time
                repeat(20) {
                    // This gives 20 x 250 ms, 5 s of wall time, with the looper settled each
                    // round.
                    Thread.sleep(250)
                    settle(1)
                }
                val root = activity.window.decorView
                printTexts(root)
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("SCREEN target/screen.png ${root.width}x${root.height}")
            }
        }
        catalog.stop(0)
    }

    private fun printTexts(view: View) {
        // A hidden view hides its whole subtree, so none of its texts print.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("TEXT ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
