/*
 * Renders an 80x100 thumbnail of each page on the IO dispatcher into the fragment's shared bitmap
 * list, then on the main thread rebuilds the preview adapter around that list and attaches it to
 * the preview RecyclerView.
 */
package ralretia.tech.pdf.ui.pdf

import android.graphics.Bitmap
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralretia.tech.pdf.adapters.PreviewAdapter

suspend fun PdfFragment.initPreviewPage10Coroutine() = CoroutineScope(Dispatchers.IO).launch {
    // Render a small thumbnail of every page
    val renderJob = async {
        for (i in 0 until (core!!.countPages())) {
            val bitmap: Bitmap = Bitmap.createBitmap(80, 100, Bitmap.Config.ARGB_8888)
            try {
                core?.drawPage(
                    bitmap,
                    i,
                    80,
                    100,
                    0,
                    0,
                    80,
                    100
                )
                // A page whose drawing throws is left out of the list.
                listPdfBitmap.addSynchronizeList(bitmap)
            } catch (e: Exception) {
            }
        }
    }

    renderJob.await()

    withContext(Dispatchers.Main) {
        // Carries the highlighted index over to the new adapter; it is -1 when no adapter existed
        // yet.
        val currentIndex = adapterPreview?.getCurrentIndex() ?:-1
        adapterPreview =
            context?.let { PreviewAdapter(it, this@initPreviewPage10Coroutine, listPdfBitmap) }
        adapterPreview?.setIndex(currentIndex)
        rvPreview?.layoutManager = LinearLayoutManager(context)
        rvPreview?.adapter = adapterPreview
    }
}
