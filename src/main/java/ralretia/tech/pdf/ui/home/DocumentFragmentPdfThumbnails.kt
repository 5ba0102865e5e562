/*
 * Fills the shared Common.mapBitmapHome cache, keyed by document uri. It reuses the fragment's
 * core field as a per-document MuPDFCore. Only the final adapter refresh is moved to the main
 * thread; rendering runs on the caller's dispatcher.
 */
package ralretia.tech.pdf.ui.home

import android.graphics.Bitmap
import android.graphics.PointF
import com.ralretia.pdfediter.pdf.MuPDFCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.ui.common.Common

// Renders a 200px-wide first-page thumbnail for every document not yet cached, then refreshes the list.
internal suspend fun DocumentFragment.loadPdfThumbnails(arrayList: ArrayList<ProPdfDocument>) {
    for (proPdfDocument in arrayList) {
        if (Common.mapBitmapHome[proPdfDocument.uri] == null) {
            try {
                this.core = MuPDFCore(this.context, proPdfDocument.uri)
            } catch (exception: Exception) {
                this.core = null
            }

            var pointF = PointF(200.0f, 200.0f)
            // core is null when opening this document failed; it then gets a blank thumbnail.
            if (this.core != null) {
                try {
                    pointF = this.core!!.getPageSize(0)
                } catch (exception2: Exception) {
                }
            }

            // Height keeps the page's aspect ratio at width 200; for example, a 612x792 page gives
            // 792*200/612 = 258, and the 200x200 fallback gives 200.
            val height = (pointF.y * 200 / pointF.x).toInt()
            // A non-positive height caches nothing, so that document is tried again on the next
            // call.
            if (height > 0) {
                val createBitmap = Bitmap.createBitmap(200, height, Bitmap.Config.ARGB_8888)

                try {
                    // If core is null or drawing throws, the exception is swallowed and the blank
                    // bitmap is still cached.
                    this.core!!.drawPage(createBitmap, 0, 200, height, 0, 0, 200, height)
                } catch (exception3: Exception) {
                }

                Common.mapBitmapHome[proPdfDocument.uri] = createBitmap
            }
        }
    }

    withContext(Dispatchers.Main) {
        this@loadPdfThumbnails.adapter.notifyDataSetChanged()
    }
}
