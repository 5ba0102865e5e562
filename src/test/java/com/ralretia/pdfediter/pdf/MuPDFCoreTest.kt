/*
 * Checks the MuPDF core on PDFs built by makePdf: page count and size, drawing a whole page or a
 * patch into a bitmap, failure on a damaged file, and search. Each test writes its own file to the
 * temporary folder.
 */
package com.ralretia.pdfediter.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MuPDFCoreTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun countsSizesAndDrawsPagesAsThumbnailsDo() {
        val core = MuPDFCore(context, makePdf(tmp.newFile("a.pdf"), listOf("Hello", "World")).path)
        assertEquals(2, core.countPages())
        assertEquals(PointF(612f, 792f), core.getPageSize(1))
        // half size, as the home screen's thumbnails draw: the text's baseline is at y = 50
        val bitmap = Bitmap.createBitmap(306, 396, Bitmap.Config.ARGB_8888)
        // The page is drawn at 306 x 396 into a patch of that size at (0, 0). Text that starts at
        // 72 pt lands at x 36 px, and its 24 pt glyphs rise up to 12 px above the baseline at y
        // 50.
        core.drawPage(bitmap, 0, 306, 396, 0, 0, 306, 396)
        assertTrue(ink(bitmap, 36, 38, 100, 52) > 50)
        assertEquals(0, ink(bitmap, 0, 60, 306, 396))
        // a patch: the same text lands where the patch's origin puts it
        val patch = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)
        // At full scale with the patch origin at (72, 60), the 100 pt baseline falls on the
        // patch's bottom edge, so the glyphs fill about y 16..40 from its left edge.
        core.drawPage(patch, 0, 612, 792, 72, 60, 100, 40)
        assertTrue(ink(patch, 0, 14, 100, 40) > 100)
    }

    @Test
    fun damagedFileThrows() {
        val file = tmp.newFile("bad.pdf").apply { writeText("not a pdf") }
        assertTrue(runCatching { MuPDFCore(context, file.path) }.isFailure)
    }

    @Test
    fun searchFindsAWordAfterItsRepeatedFirstLetterAndAnEmptyQueryFindsNothing() {
        val core = MuPDFCore(context, makePdf(tmp.newFile("s.pdf"), listOf("Baab")).path)
        val search = Search(core)
        // In "Baab" a match tried at the first 'a' fails on the second 'a'. The hit starts at that
        // second 'a', so matching must retry there instead of skipping past it.
        assertEquals(listOf(0), search.searchPage(0, 0, "ab").map { it.pageIndex })
        assertEquals(emptyList<Search.SearchModel>(), search.searchPage(0, 0, ""))
    }
}
