/*
 * Preload listener that sets Constants.isLoadedInterReadPdf to true when loading finishes; a
 * failure only logs and leaves the flag unchanged.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import android.util.Log
import com.ralretia.ads.PreloadCallback
import ralretia.tech.pdf.util.Constants

class PdfMainPreviewInterOpenCallback : PreloadCallback {
    override fun onLoadDone() {
        Constants.isLoadedInterReadPdf = true
        Log.d("dsk9", "onLoadDone: ")
    }

    override fun onLoadFail() {
        super.onLoadFail()
        Log.d("dsk9", "onLoadFail: ")
    }
}
