/*
 * Opens a PDF in the preview fragment. It takes the document either from the fragment's arguments
 * or from the hosting Activity's intent URI, and a URI is resolved to a file path on an IO
 * coroutine before any view is touched on Main. Once a path is known, the code sets the PdfView
 * path, records whether MuPDFCore reports a password, runs initIntroduction, shows the file name
 * and logs folder, page-count and size events. shareFile sends the argument document through a
 * chooser, and the two top-level helpers split a path on '/'.
 */
package ralretia.tech.pdf.ui.pdfmainpreview

import android.content.Intent
import android.os.Environment
import android.os.StrictMode
import android.widget.TextView
import androidx.core.content.FileProvider
import com.ralretia.pdfediter.pdf.MuPDFCore
import com.ralretia.pdfediter.pdf.PdfView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralretia.tech.pdf.R
import ralretia.tech.pdf.ui.pdfmainpreview.PdfMainPreviewFragment.Companion.PARAM_PATH_PDF
import ralretia.tech.pdf.util.FileUtils
import ralretia.tech.pdf.util.PrefUtil
import ralretia.tech.pdf.util.UriUtils
import ralretia.tech.pdf.util.displayToast

/**
 * launch returns at once, so the statements after this if/else run without waiting for the intent
 * branch's coroutine.
 */
internal fun PdfMainPreviewFragment.initPDF() {
    val pdfMainPreviewFragment = this
    val intent = pdfMainPreviewFragment.requireActivity().intent
    if (pdfMainPreviewFragment.arguments != null) {
        pdfMainPreviewFragment.proPdfDocument =
            pdfMainPreviewFragment.requireArguments().getParcelable(PARAM_PATH_PDF)
        // The !! requires a non-null parcelable under PARAM_PATH_PDF whenever arguments exist.
        pdfMainPreviewFragment.pdfPath = pdfMainPreviewFragment.proPdfDocument!!.uri
        pdfMainPreviewFragment.view!!.findViewById<PdfView>(R.id.pdfView)
            .setPath(pdfMainPreviewFragment.pdfPath)
        // A MuPDFCore failure is swallowed, which skips initIntroduction and leaves
        // isFileHavePassword at its earlier value, while the name label below is still set.
        try { val core = MuPDFCore(pdfMainPreviewFragment.context, pdfMainPreviewFragment.pdfPath) 
        pdfMainPreviewFragment.isFileHavePassword =  core.isNeedPassword
        initIntroduction()
        }catch (e: Exception){}
        val tvPdfName = pdfMainPreviewFragment.view!!.findViewById<TextView>(R.id.tvNamePdf)
        tvPdfName.text = pdfMainPreviewFragment.proPdfDocument?.name
    } else {
        CoroutineScope(Dispatchers.IO).launch {
            pdfMainPreviewFragment.uri = intent.data
            // With no URI, the toast and actionSaveFile run on Main and the coroutine stops.
            if (pdfMainPreviewFragment.uri==null) {
                withContext(Dispatchers.Main) {
                    displayToast("Can't open file")
                    actionSaveFile()
                }
                return@launch
            }else{
                // Clearing the intent's data means a later call in the same Activity finds no URI
                // and takes the branch above.
                intent.data = null
            }
            // Each resolver is tried only when the one before it throws, ending with the raw URI
            // path. A null result without an exception, for example from a null context, is kept
            // as it is.
            var path = try {
                pdfMainPreviewFragment.context?.let { context ->
                    pdfMainPreviewFragment.uri?.let { uri ->
                        UriUtils.getPathFromUri(
                            context, uri
                        )
                    }
                }
            } catch (e: Exception) {
                try {
                    FileUtils.getRealPathFromURI(pdfMainPreviewFragment.context,pdfMainPreviewFragment.uri)
                } catch (e: Exception) {
                    try {
                        FileUtils.getFilePathForN(pdfMainPreviewFragment.uri,pdfMainPreviewFragment.context)
                    } catch (e: Exception) {
                        pdfMainPreviewFragment.uri?.path
                    }
                }
            }
            // Falls back to "PDF" only when getRealName throws.
            val fileName = try {
                val name:String = FileUtils.getRealName(pdfMainPreviewFragment.context,pdfMainPreviewFragment.uri)
                try {
                    // No path could be resolved: assume the file sits in the external storage root
                    if (path.isNullOrEmpty()) {
                        val storageRoot = Environment.getExternalStorageDirectory()
                        val candidate = File(
                            storageRoot.absolutePath,
                            name
                        )
                        // A name such as "../x" whose canonical path leaves the storage root is
                        // rejected, so path stays empty.
                        if (candidate.canonicalPath.startsWith(storageRoot.canonicalPath + File.separator)) {
                            path = candidate.path
                        }
                    }
                } catch (e: Exception) {
                }
                name
            }catch (e:Exception){"PDF"}
            // There is no return here, so the Main block below still runs for any non-null path.
            if (path.isNullOrBlank()) {
                withContext(Dispatchers.Main) {
                    displayToast("Can't open file")
                    actionSaveFile()
                }
            }
            withContext(Dispatchers.Main) {
                path?.let { path ->
                    runCatching {
                        pdfMainPreviewFragment.view!!.findViewById<PdfView>(R.id.pdfView)
                            ?.setPath(path)
                        try { val core = MuPDFCore(pdfMainPreviewFragment.context, path) 
                        pdfMainPreviewFragment.isFileHavePassword =  core.isNeedPassword
                        val file = File(path)
                        // Decimal megabytes: 2,500,000 bytes gives 2.5.
                        val size = file.length()/1000000f
                        val folderName = getFolderName(path)
                        pdfMainPreviewFragment.logEvent("Openfile_Folder_Param","Folder_Name", folderName)
                        // A second MuPDFCore instance is opened here just to count pages.
                        val pages = MuPDFCore(pdfMainPreviewFragment.context,path)
                        pdfMainPreviewFragment.logEvent("PDF_PageNumber_Param","Page_Number", pages.countPages().toString())
                        pdfMainPreviewFragment.logEvent("PDF_Checkfile_Param",
                            "Size_Number", size.toString())
                        initIntroduction()
                        }catch (e: Exception){}
                        val tvPdfName =
                            pdfMainPreviewFragment.view!!.findViewById<TextView>(R.id.tvNamePdf)
                        // Uses the last path segment rather than fileName, so
                        // "/storage/emulated/0/Download/a.pdf" shows "a.pdf".
                        tvPdfName.text = getFileName(path)
                    }
                }
            }
            // pdfPath is assigned on the IO thread, after the Main block has finished.
            path?.let { path ->
                pdfMainPreviewFragment.pdfPath =path
            }
        }
    }
    // Binary megabytes: 2,500,000 bytes gives about 2.38, unlike the decimal value logged in the
    // intent branch.
    val sizeMb =
        File(pdfMainPreviewFragment.pdfPath).length().toFloat() / 1024f / 1024f
    // The opened-PDF counter goes up on every call that has a context.
    pdfMainPreviewFragment.context?.let { activity ->
        PrefUtil.addOpenedPdfCount(activity)
    }
    // Only the arguments branch logs here, because the intent branch logs inside its coroutine.
    if (pdfMainPreviewFragment.proPdfDocument != null){
        try {
            val folderName = getFolderName(pdfMainPreviewFragment.pdfPath)
            pdfMainPreviewFragment.logEvent("Openfile_Folder_Param","Folder_Name", folderName)
            val pages = MuPDFCore(pdfMainPreviewFragment.context,pdfMainPreviewFragment.pdfPath)
            pdfMainPreviewFragment.logEvent("PDF_PageNumber_Param","Page_Number", pages.countPages().toString())
            pdfMainPreviewFragment.logEvent("PDF_Checkfile_Param","Size_Number", sizeMb.toString())
        } catch (e: Exception){}
    }
}
internal fun PdfMainPreviewFragment.shareFile() {
    // Replaces the process VM policy with one built from an empty builder.
    val builder = StrictMode.VmPolicy.Builder()
    StrictMode.setVmPolicy(builder.build())
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "application/pdf"

    // The document's uri is used as a file-system path string, and proPdfDocument must be
    // non-null.
    val file =  File(proPdfDocument!!.uri)
    try {
        // The authority is the package name plus ".provider". getUriForFile throws when the file
        // lies outside the provider's configured paths, which sends control to the fallback.
        val contentUri = FileProvider.getUriForFile(
            requireActivity(),
            requireActivity().packageName + ".provider",
            file
        )
        intent.putExtra(Intent.EXTRA_STREAM, contentUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, "Share PDF using.."))
    } catch (e: Exception) {
        // The fallback puts the raw path string itself in EXTRA_STREAM.
        intent.putExtra(Intent.EXTRA_STREAM, proPdfDocument!!.uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, "Share PDF using.."))
    }
}
/**
 * "/a/b/c.pdf" splits into ["", "a", "b", "c.pdf"], giving "b"; "c.pdf" or "b/c.pdf" give "".
 */
fun getFolderName(path:String):String{
    val tmpPath = path.split('/')
    return if (tmpPath.size>2) tmpPath[tmpPath.size-2] else ""
}
/**
 * "/a/b/c.pdf" gives "c.pdf", but a bare "c.pdf" splits into one element and gives "".
 */
fun getFileName(path:String):String{
    val tmpPath = path.split('/')
    return if (tmpPath.size>1) tmpPath[tmpPath.size-1] else ""
}
