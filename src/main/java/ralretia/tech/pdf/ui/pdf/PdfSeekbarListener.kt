/*
 * Connects the page seekbar to the PDF fragment. While the thumb moves, it turns progress into a
 * page index, updates the page number, renders a small preview of that page on a background
 * coroutine and reports the page change. When the touch ends, it jumps the document view to that
 * page. The preview size, bitmap, last previewed page, busy flag and job are all kept on the
 * fragment, so a new render starts only after the previous one has finished. The edit button and
 * page search are hidden during the drag and shown again on release, except in auto mode.
 */
package ralretia.tech.pdf.ui.pdf

import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Log
import android.widget.LinearLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralretia.tech.pdf.R
import ralretia.tech.pdf.ui.SeekbarView
import ralretia.tech.pdf.util.gone
import ralretia.tech.pdf.util.show

class PdfSeekbarListener(private val fragment: PdfFragment) : SeekbarView.Listener {
    override fun thumbMove(progress: Int) {
        if (!fragment.isModeAutoOn) {
            fragment.requireView().findViewById<FloatingActionButton>(R.id.btn_edit_auto)?.gone()
            fragment.requireView().findViewById<LinearLayout>(R.id.search_page)?.gone()
        }
        val pageSlider = fragment.mPageSliderRes
        // Round the slider progress to the nearest page index
        var index = (progress + pageSlider / 2) / pageSlider
        Log.i("hihihihihihihihihi", index.toString())
        // Keeps the top end of the slider on the last page.
        if (index >= fragment.totalPage) {
            index = fragment.totalPage - 1
        }
        fragment.updatePageNumView(index)

        // The first move only measures the preview and draws nothing. Width is fixed at 200 and
        // height keeps the page's aspect ratio, so a 600 x 800 page gives 200 x 266.
        if (fragment.pdfWidth == 0 || fragment.pdfHeight == 0) {
            var pageSize: PointF? = null
            fragment.core?.let { pageSize = it.getPageSize(index) }
            pageSize?.let {
                fragment.pdfWidth = 200
                fragment.pdfHeight = (it.y * fragment.pdfWidth / it.x).toInt()
            }
            Log.d(
                "MuPDFFragment",
                "thumbMove: " + fragment.pdfWidth + " " + fragment.pdfHeight
            )
        } else if (index != fragment.oldPage && fragment.isPreviewLoadSuccess) {
            // The busy flag stays false until the render finishes on the main thread. Moves made
            // during a render skip the preview, and so does a move to the page already previewed.
            fragment.isPreviewLoadSuccess = false
            if (fragment.bitmapPreview == null) {
                // The bitmap is allocated once at the measured size and reused for every later
                // preview.
                fragment.bitmapPreview = Bitmap.createBitmap(
                    fragment.pdfWidth,
                    fragment.pdfHeight,
                    Bitmap.Config.ARGB_8888
                )
            }
            // jobImagePreview must already be set or the !! throws; the fresh Job gives the new
            // render its own cancellable parent.
            fragment.jobImagePreview!!.cancel()
            fragment.jobImagePreview = Job()
            CoroutineScope(Dispatchers.IO + fragment.jobImagePreview!!).launch {
                fragment.core?.drawPage(
                    fragment.bitmapPreview, index, fragment.pdfWidth,
                    fragment.pdfHeight, 0, 0, fragment.pdfWidth, fragment.pdfHeight
                )
                // Results are published on the main thread, where oldPage and the busy flag are
                // also read.
                withContext(Dispatchers.Main) {
                    fragment.oldPage = index
                    fragment.mPageSlider?.bitmapPreview = fragment.bitmapPreview
                    fragment.isPreviewLoadSuccess = true
                }
            }
        }
        fragment.eventCallback?.pageChanged(index)
    }

    override fun bottomClick() {
    }

    override fun topClick() {
    }

    override fun onStopTouch(progress: Int) {
        // Any exception in the release handling, such as from requireView, is swallowed.
        try {
            if (!fragment.isModeAutoOn) {
                // When there is no document view, the edit button is shown.
                if (fragment.mDocView?.isCanEdit() ?: true) {
                    fragment.requireView().findViewById<FloatingActionButton>(R.id.btn_edit_auto)
                        ?.show(true)
                }
                fragment.requireView().findViewById<LinearLayout>(R.id.search_page)?.show()
            }
            // Same rounding and clamping as in thumbMove, so the release lands on the page last
            // shown in the number view.
            var index =
                (progress + fragment.mPageSliderRes / 2) / fragment.mPageSliderRes
            if (index >= fragment.totalPage) {
                index = fragment.totalPage - 1
            }
            fragment.mDocView?.setDisplayedViewIndex(index)
        } catch (e: Exception) {
        }
    }
}
