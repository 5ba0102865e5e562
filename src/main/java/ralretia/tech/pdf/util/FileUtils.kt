package ralretia.tech.pdf.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException

object FileUtils {
    /** The path in the content provider's data column; throws when it has none. */
    fun getRealPathFromURI(context: Context?, uri: Uri?): String =
        context!!.contentResolver.query(uri!!, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use {
            // A cursor with no rows leaves moveToFirst false, and getString then throws.
            it.moveToFirst()
            it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) ?: throw FileNotFoundException(uri.toString())
        }

    /** The file path behind the URI, or the URI itself when it gives none. */
    fun getRealPath(context: Context?, uri: Uri?): String =
        try { UriUtils.getPathFromUri(context!!, uri!!) } catch (e: Exception) { uri.toString() }

    /** The name the content provider gives for the URI. */
    fun getRealName(context: Context?, uri: Uri?): String =
        context!!.contentResolver.query(uri!!, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)!!.use {
            // An empty cursor throws here too, so a URI without a display name never yields a
            // blank name.
            it.moveToFirst()
            it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
        }

    /** Copies the URI's content into a file of the same name in the app's files and returns its path. */
    fun getFilePathForN(uri: Uri?, context: Context?): String {
        // The file is named after the display name, so copying another URI with the same name
        // replaces the earlier copy.
        val file = File(context!!.filesDir, getRealName(context, uri))
        // Both streams close even when the copy throws; a null stream from the resolver throws at
        // once.
        context.contentResolver.openInputStream(uri!!)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }
}
