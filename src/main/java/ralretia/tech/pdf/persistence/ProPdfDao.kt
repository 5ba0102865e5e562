/*
 * Room queries over the cached document table: reads of all, recent and favourite rows, inserts
 * and deletes, and in-place updates of flags, names and file details. Most writes match rows by
 * id; the uri lookup and the bulk update match by uri instead.
 */
package ralretia.tech.pdf.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ProPdfDao {
    @Query("SELECT * FROM ProPdfDocumentCacheEntity")
    suspend fun getAllDocuments(): MutableList<ProPdfDocumentCacheEntity>

    /**
     * An existing row with the same id is replaced whole, flags included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addPdf(pdf: ProPdfDocumentCacheEntity)

    /**
     * Deletes by the entity's primary key, so only the id has to match.
     */
    @Delete
    suspend fun deletePdf(pdf: ProPdfDocumentCacheEntity)

    /**
     * A row counts as recent only when its flag is exactly 1.
     */
    @Query("SELECT * FROM ProPdfDocumentCacheEntity WHERE isRecently = 1")
    suspend fun getRecentlyDocuments(): MutableList<ProPdfDocumentCacheEntity>

    @Query("SELECT * FROM ProPdfDocumentCacheEntity WHERE isFavorite = 1")
    suspend fun getFavouriteDocuments(): MutableList<ProPdfDocumentCacheEntity>

    /**
     * Sets the favourite flag in place and leaves every other column untouched; removeFavourite
     * below clears it.
     */
    @Query("UPDATE ProPdfDocumentCacheEntity SET isFavorite = 1 WHERE id LIKE :id")
    suspend fun addFavourite(id: String)

    /**
     * Null when no row has this uri.
     */
    @Query("SELECT * FROM ProPdfDocumentCacheEntity WHERE uri = :uri")
    suspend fun getPdfByUri(uri: String): ProPdfDocumentCacheEntity?

    @Query("UPDATE ProPdfDocumentCacheEntity SET isRecently = 1, lastModifiedDate = :modifiedTime WHERE id LIKE :id")
    suspend fun addRecently(id: String, modifiedTime: Long)

    @Query("UPDATE ProPdfDocumentCacheEntity SET isFavorite = 0 WHERE id LIKE :id")
    suspend fun removeFavourite(id: String)

    @Query("DELETE FROM ProPdfDocumentCacheEntity WHERE id LIKE :id")
    suspend fun deletePdf(id: String)

    /**
     * The parameters come in the order name, uri, id, which differs from the order of the columns
     * in the statement.
     */
    @Query("UPDATE ProPdfDocumentCacheEntity SET name = :name, uri = :uri WHERE id = :id")
    suspend fun renamePdf(name: String, uri: String, id: String)

    /**
     * Rows are matched by uri rather than id.
     */
    @Query("UPDATE ProPdfDocumentCacheEntity SET name = :name, size = :size, createdDate = :createdDate, lastModifiedDate = :modifiedDate WHERE uri = :uri")
    suspend fun updatePdf(name: String, size: Long, uri: String, createdDate: Long, modifiedDate: Long)
}
