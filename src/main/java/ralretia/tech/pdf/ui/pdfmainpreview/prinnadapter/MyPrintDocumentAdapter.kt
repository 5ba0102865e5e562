/*
 * Passes an existing PDF file to the Android print framework without changing it. The framework
 * calls onLayout first, which reports a document with an unknown page count. It then calls
 * onWrite, which streams the file's bytes into the destination descriptor. Both methods check the
 * cancellation signal and report their result through the given callback.
 */
package ralretia.tech.pdf.ui.pdfmainpreview.prinnadapter

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class MyPrintDocumentAdapter(val context: Context, val filePdf: File) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        extras: Bundle?
    ) {
        // A request that is already cancelled is reported as cancelled, and no document info is
        // built.
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
            return
        }
        val info = PrintDocumentInfo.Builder(" file name")
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
            .build()
        // The second argument tells the framework whether the layout changed. It is true whenever
        // the new attributes differ from the old ones.
        callback.onLayoutFinished(info, newAttributes != oldAttributes)
    }

    override fun onWrite(
        pages: Array<PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback?
    ) {
        var input: InputStream? = null
        var output: OutputStream? = null
        try {
            input = FileInputStream(filePdf)
            output = FileOutputStream(destination.fileDescriptor)
            val buf = ByteArray(1024 * 16)
            var bytesRead: Int
            // The file is copied in 16 KB chunks. The `also` stores the byte count before the
            // comparison, so the write below uses it, and the -1 returned at end of file ends the
            // loop.
            while (input.read(buf).also { bytesRead = it } >= 0) {
                // Cancellation is checked once per chunk, so a cancelled write can leave up to one
                // buffer less than the copied part in the destination.
                if (cancellationSignal.isCanceled) {
                    break
                }
                output.write(buf, 0, bytesRead)
            }

            // The check is repeated after the loop to tell whether the loop stopped because of
            // cancellation or because it reached end of file.
            if (cancellationSignal.isCanceled) {
                callback?.onWriteCancelled()
            } else {
                callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        } catch (e: Exception) {
            // Any failure, including a missing source file, is reported with the exception's
            // message, which may be null.
            callback?.onWriteFailed(e.message)
        } finally {
            try {
                input?.close()
                output?.close()
            } catch (e: IOException) {
                // close failures are ignored
            }
        }
    }
}
