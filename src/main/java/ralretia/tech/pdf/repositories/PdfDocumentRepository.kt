package ralretia.tech.pdf.repositories

import java.util.ArrayList

import ralretia.tech.pdf.persistence.ProPdfDocumentCacheEntity

/**
 * The lock is on the file-level function, so calls from different threads run one at a time.
 */
@Synchronized
fun removePdfInCache(listCache: ArrayList<ProPdfDocumentCacheEntity>, item: ProPdfDocumentCacheEntity) {
    listCache.remove(item)
}
