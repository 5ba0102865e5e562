package ralretia.tech.pdf.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract

object UriUtils {
    /** The file path behind a file, storage-document or media URI; throws when the URI gives none. */
    fun getPathFromUri(context: Context, uri: Uri): String {
        if (uri.scheme == "file") return uri.path!!
        // Only documents on the primary volume map to a path; other volumes fall through to the
        // content query.
        if (DocumentsContract.isDocumentUri(context, uri) && uri.authority == "com.android.externalstorage.documents") {
            // An id such as primary:Download/a.pdf gives storage/Download/a.pdf; an id without a
            // colon makes split[1] throw.
            val split = DocumentsContract.getDocumentId(uri).split(":")
            if (split[0].equals("primary", true)) return Environment.getExternalStorageDirectory().path + "/" + split[1]
        }
        return FileUtils.getRealPathFromURI(context, uri)
    }
}
