/*
 * Room row for a cached document, keyed by id, with its two flags held as integers.
 */
package ralretia.tech.pdf.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ProPdfDocumentCacheEntity(
    @PrimaryKey
    var id: String,
    val name: String,
    val uri: String,
    val size: Long,
    val createdDate: Long,
    val lastModifiedDate: Long,
    var isRecently: Int,
    var isFavorite: Int
)
