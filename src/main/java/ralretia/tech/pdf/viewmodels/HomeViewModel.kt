/*
 * Scans a directory tree for PDF files, hands them to the repository and exposes the stored all,
 * recent and favourite lists to the UI as LiveData of DataState. getFile marks all three lists
 * Loading on the calling thread. On the IO dispatcher, under a mutex, it refills the shared lisPDF
 * buffer through recursive collectPdfFiles, syncs that buffer with the repository and reloads the
 * lists. Favourite, delete, rename and recently-opened changes each run a repository call on IO
 * and then reload the same three lists. The rate-dialog, view-as and sort-by flags are plain
 * setters for the UI to observe.
 */
package ralretia.tech.pdf.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.models.mapper.PdfDocumentMapper
import ralretia.tech.pdf.persistence.AppDatabase
import ralretia.tech.pdf.repositories.PdfDocumentRepository
import ralretia.tech.pdf.util.DataState

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    var repository: PdfDocumentRepository

    /**
     * Starts false through postValue, so observers get false only once the main thread handles the
     * posted value, not at construction.
     */
    val havePermission = MutableLiveData<Boolean>().apply {
        postValue(false)
    }

    private val _shouldShowDialogRate = MutableLiveData<Boolean>()
    val shouldShowDialogRate: MutableLiveData<Boolean> get() = _shouldShowDialogRate

    private val _updateViewAs = MutableLiveData<Boolean>()
    val updateViewAs: LiveData<Boolean> get() = _updateViewAs

    private val _updateSortBy = MutableLiveData<Boolean>()
    val updateSortBy: LiveData<Boolean> get() = _updateSortBy

    /**
     * These setters use value, which LiveData only allows on the main thread.
     */
    fun setShowDialogRate(isShow: Boolean) {
        _shouldShowDialogRate.value = isShow
    }

    fun setUpdateViewAs(isUpdate: Boolean) {
        _updateViewAs.value = isUpdate
    }

    fun setUpdateSortBy(isUpdate: Boolean) {
        _updateSortBy.value = isUpdate
    }

    private val _listAllDocuments = MutableLiveData<DataState<List<ProPdfDocument>>>()
    val listAllDocuments: LiveData<DataState<List<ProPdfDocument>>> get() = _listAllDocuments

    private val _listRecentlyDocuments = MutableLiveData<DataState<List<ProPdfDocument>>>()
    val listRecentlyDocuments: LiveData<DataState<List<ProPdfDocument>>> get() = _listRecentlyDocuments

    private val _listFavouriteDocuments = MutableLiveData<DataState<List<ProPdfDocument>>>()
    val listFavouriteDocuments: LiveData<DataState<List<ProPdfDocument>>> get() = _listFavouriteDocuments

    init {
        repository = PdfDocumentRepository(
            PdfDocumentMapper(),
            AppDatabase.getInstance(application).proPdfDao()
        )
    }
    /**
     * Shared scan buffer that collectPdfFiles appends to at every recursion level; getFile clears
     * and fills it only while holding scanMutex.
     */
    val lisPDF: ArrayList<ProPdfDocument> = arrayListOf<ProPdfDocument>()
    private val scanMutex = Mutex()
    fun getFile(dir: File) {
        Log.d("CHECKPOSITION","getFileeeeeeeee ")
        // Loading is set right away, before the scan starts, so observers can show progress;
        // getFile must be called from the main thread for these assignments.
        _listAllDocuments.value = DataState.Loading()
        _listRecentlyDocuments.value = DataState.Loading()
        _listFavouriteDocuments.value = DataState.Loading()
        viewModelScope.launch(Dispatchers.IO) {
            // Scans share lisPDF, so one that starts while another runs waits for it to finish.
            scanMutex.withLock {
            val start = System.currentTimeMillis()
            // Needed because collectPdfFiles only appends; without clearing, a second scan would
            // list every file twice.
            lisPDF.clear()
            // collectPdfFiles always returns a non-null list, so this block always runs, even when no PDF
            // is found and the list is empty.
            collectPdfFiles(dir)?.apply {
                    val end = System.currentTimeMillis() - start
                    Log.d("AppDebug", "getFile: Done in $end")
                    repository.syncDocuments(this)
                    Log.d("CrashLog", "getFile: Getting in db")
                    // This only launches the three reload coroutines and doesn't wait for them, so
                    // the lock is released right after.
                    getDocumentsInDb()
            }
            }
        }
    }


    fun getDocumentsInDb() {
        getAllDocuments()
        getRecentlyDocuments()
        getFavouriteDocuments()
    }

    /**
     * Builds its result by appending to lisPDF, so nested calls ignore their return value and the
     * top call returns the whole buffer. For example, a.pdf plus sub/b.PDF gives two entries
     * because the suffix check ignores case. Empty folders, and paths where listFiles returns
     * null, add nothing.
     */
    private fun collectPdfFiles(dir: File) : ArrayList<ProPdfDocument>{
        val listFile = dir.listFiles()
        if (listFile != null && listFile.isNotEmpty()) {
            for (i in listFile.indices) {
                if (i == listFile.size)
                    break
                if (listFile[i].isDirectory) {
                    collectPdfFiles(listFile[i])
                } else {
                    try {
                        if (listFile[i].name.endsWith(".pdf", true)) { // collect .pdf files, searching subfolders recursively
                            // Size is the file length in bytes, and createdDate comes from the
                            // last-modified time.
                            val pdf = ProPdfDocument(
                                name = listFile[i].name,
                                uri = listFile[i].absolutePath,
                                size = listFile[i].length(),
                                createdDate = listFile[i].lastModified()
                            )
                            lisPDF.add(pdf)
                        }
                    } catch (e: Exception) {
                        // files that cannot be read are skipped
                    }
                }
            }
        }
        // Returns the shared list itself, so the repository receives lisPDF.
        return lisPDF
    }

    /**
     * Reloads only after the repository call finishes in the same coroutine, so the posted lists
     * include the change.
     */
    fun removeFavourite(pdfDocument: ProPdfDocument) = viewModelScope.launch(Dispatchers.IO) {
        repository.removeFavouritePdf(pdfDocument)
        getDocumentsInDb()
    }

    fun deletePdf(pdfDocument: ProPdfDocument) = viewModelScope.launch(Dispatchers.IO) {
        repository.deletePdf(pdfDocument)
        getDocumentsInDb()
    }

    fun renamePdf(id:String, newName: String, newUri: String) = viewModelScope.launch(Dispatchers.IO) {
        repository.renamePdf(id, newName, newUri)
        getDocumentsInDb()
    }

    fun addFavourite(pdfDocument: ProPdfDocument) = viewModelScope.launch(Dispatchers.IO) {
        repository.addFavourite(pdfDocument)
        getDocumentsInDb()
    }
    fun addRecently(pdfDocument: ProPdfDocument) = viewModelScope.launch(Dispatchers.IO) {
        repository.addRecently(pdfDocument)
        getDocumentsInDb()
    }

    /**
     * Runs on the caller's dispatcher because it doesn't switch context; it must be called from a
     * coroutine.
     */
    suspend fun getFileByUri(uri: String): ProPdfDocument? {
        return repository.getFileUri(uri)
    }

    /**
     * Uses postValue because collection runs off the main thread; emissions posted before the main
     * thread handles them collapse into the latest one.
     */
    private fun getAllDocuments() = viewModelScope.launch(Dispatchers.IO) {
        repository.getAllDocuments().collect {
            _listAllDocuments.postValue(it)
        }
    }

    private fun getRecentlyDocuments() = viewModelScope.launch(Dispatchers.IO) {
        repository.getRecentlyDocuments().collect {
            _listRecentlyDocuments.postValue(it)
        }
    }

    private fun getFavouriteDocuments() = viewModelScope.launch(Dispatchers.IO) {
        repository.getFavouritesDocuments().collect {
            _listFavouriteDocuments.postValue(it)
        }
    }
}
