package com.ralretia.pdfediter.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import androidx.test.core.app.ApplicationProvider
import com.artifex.mupdf.fitz.Quad
import com.artifex.mupdf.fitz.Rect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        core.drawPage(bitmap, 0, 306, 396, 0, 0, 306, 396)
        assertTrue(ink(bitmap, 36, 38, 100, 52) > 50)
        assertEquals(0, ink(bitmap, 0, 60, 306, 396))
        // a patch: the same text lands where the patch's origin puts it
        val patch = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)
        core.drawPage(patch, 0, 612, 792, 72, 60, 100, 40)
        assertTrue(ink(patch, 0, 14, 100, 40) > 100)
    }

    @Test
    fun damagedFileThrows() {
        val file = tmp.newFile("bad.pdf").apply { writeText("not a pdf") }
        assertTrue(runCatching { MuPDFCore(context, file.path) }.isFailure)
    }

    @Test
    fun passwordFileOpensOnlyWithTheRightPassword() {
        val core = MuPDFCore(context, makePdf(tmp.newFile("p.pdf"), listOf("Secret", "Two"), password = "1234").path)
        assertTrue(core.isNeedPassword)
        assertFalse(core.authenticatePassword("wrong"))
        assertTrue(core.authenticatePassword("1234"))
        assertEquals(2, core.countPages())
        assertEquals("Secret".length, core.getTextBlock(0)!![0].lines[0].chars.size)
    }

    @Test
    fun annotationIsSavedAndRemoved() {
        val path = makePdf(tmp.newFile("n.pdf"), listOf("Hello")).path
        val core = MuPDFCore(context, path)
        core.addAnnotation(0, arrayOf(Quad(Rect(72f, 76f, 130f, 100f))), 11)
        assertTrue(core.hasEdit())
        assertTrue(core.saveFile())
        val reopened = MuPDFCore(context, path)
        val annotation = reopened.getPDFAnnotation(0)!!.single()
        assertEquals(11, annotation.type)
        assertEquals(72f, annotation.quadPoints[0].toRect().x0, 0.1f)
        reopened.deletePDFAnnotations(0, annotation)
        reopened.saveFile()
        assertEquals(0, MuPDFCore(context, path).getPDFAnnotation(0)!!.size)
    }
}
