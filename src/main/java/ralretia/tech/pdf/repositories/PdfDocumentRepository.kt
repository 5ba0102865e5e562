/*
 * Sits between the document DAO and the domain type. Single writes map the document and pass it
 * straight to the DAO. List reads are exposed as flows that emit Loading and then Success.
 * syncDocuments takes a snapshot of every cached row, then updates or inserts each scanned
 * document by uri and removes matched rows from the snapshot. It then deletes whatever rows remain
 * in the snapshot.
 */
package ralretia.tech.pdf.repositories

import android.util.Log
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.models.mapper.PdfDocumentMapper
import ralretia.tech.pdf.persistence.ProPdfDao
import ralretia.tech.pdf.persistence.ProPdfDocumentCacheEntity
import ralretia.tech.pdf.util.DataState
import java.util.ArrayList

/**
 * Removal relies on data-class equality. An entity fetched separately by uri is a different
 * object, but it still removes its value-equal copy from the snapshot.
 */
@Synchronized
fun removePdfInCache(listCache: ArrayList<ProPdfDocumentCacheEntity>, item: ProPdfDocumentCacheEntity) {
    listCache.remove(item)
}

class PdfDocumentRepository constructor(
  private val mapper: PdfDocumentMapper,
  private val proPdfDao: ProPdfDao
) {

  suspend fun addFavourite(pdfDocument: ProPdfDocument) = proPdfDao.addFavourite(pdfDocument.id)

  suspend fun addRecently(pdfDocument: ProPdfDocument) =
    proPdfDao.addRecently(id = pdfDocument.id, modifiedTime = System.currentTimeMillis())

  suspend fun addPdf(pdfDocument: ProPdfDocument) =
    proPdfDao.addPdf(mapper.mapToEntity(pdfDocument))

  /**
   * Deletion goes by the mapped entity's primary key, so only the document's id matters.
   */
  suspend fun deletePdf(pdfDocument: ProPdfDocument) =
    proPdfDao.deletePdf(mapper.mapToEntity(pdfDocument))

  suspend fun renamePdf(id: String, newName: String, newUri: String) {
    proPdfDao.renamePdf(newName, newUri, id)
  }


  suspend fun removeFavouritePdf(pdfDocument: ProPdfDocument) =
    proPdfDao.removeFavourite(pdfDocument.id)

  suspend fun getFileUri(uri: String): ProPdfDocument? {
    return proPdfDao.getPdfByUri(uri)?.let {
      mapper.mapFromEntity(it)
    }
  }

  /**
   * The query runs only when the flow is collected. Each collection emits Loading and then Success
   * with the mapped rows.
   */
  suspend fun getAllDocuments(): Flow<DataState<List<ProPdfDocument>>> = flow {
    emit(DataState.Loading())
    val pdfDocuments = proPdfDao.getAllDocuments()
    emit(DataState.Success(mapper.mapFromEntities(pdfDocuments)))
  }

  suspend fun getRecentlyDocuments(): Flow<DataState<List<ProPdfDocument>>> = flow {
    emit(DataState.Loading())
    val list = proPdfDao.getRecentlyDocuments()
    emit(DataState.Success(mapper.mapFromEntities(list)))
  }

  suspend fun getFavouritesDocuments(): Flow<DataState<List<ProPdfDocument>>> = flow {
    emit(DataState.Loading())
    val list = proPdfDao.getFavouriteDocuments()
    emit(DataState.Success(mapper.mapFromEntities(list)))
  }

  suspend fun syncDocuments(newList: List<ProPdfDocument>) {
    try {
      val startTime = System.currentTimeMillis()
      Log.d("AppDebug111", "syncDocuments: Start sycn")
      withContext(Dispatchers.IO) {
        // The snapshot is taken before any writes, so rows inserted in the loop below are never
        // candidates for deletion.
        val cacheList: ArrayList<ProPdfDocumentCacheEntity> =
          ArrayList(proPdfDao.getAllDocuments())
        async {

          for (newPdf in newList) {
            // An exception while handling one document skips only that document, and the loop
            // continues with the next one.
            try {
              // Matching is by uri, so a scanned document's id is ignored when a row for it
              // already exists.
              val pdfCache = proPdfDao.getPdfByUri(newPdf.uri)
              if (pdfCache != null) {
                // pdf was scanned
                removePdfInCache(cacheList, pdfCache)
                // update in db
                val sourceModify =
                  if (newPdf.createdDate > pdfCache.lastModifiedDate) newPdf.createdDate else pdfCache.lastModifiedDate
                // The update keeps the later of the scanned creation date and the stored
                // modification date. For example, created 500 with stored 800 keeps 800, while
                // created 900 replaces it. The row's id and flags are left unchanged.
                proPdfDao.updatePdf(
                  name = newPdf.name,
                  size = newPdf.size,
                  uri = newPdf.uri,
                  createdDate = newPdf.createdDate,
                  modifiedDate = sourceModify
                )
              } else {
                val pdfNewAdded = mapper.mapToEntity(newPdf)
                // A fresh random id means the REPLACE insert cannot overwrite an existing row,
                // whatever id the scanned document carried.
                pdfNewAdded.id = UUID.randomUUID().toString()
                proPdfDao.addPdf(pdfNewAdded)
              }
            } catch (e: Exception) {

            }
          }
        }.await()
        // whatever is left in the cache list no longer exists on the device
        cacheList.forEach {
          Log.d("AppDebug111", "syncDocuments: Deleting ${it.uri}")
          proPdfDao.deletePdf(it.id)
        }

      }
      try {
        Log.d(
          "AppDebug111",
          "syncDocuments: Done in ${System.currentTimeMillis() - startTime}"
        )
      } catch (e: java.lang.Exception) {

      }
    } catch (e: java.lang.Exception) {

    }
  }
}
