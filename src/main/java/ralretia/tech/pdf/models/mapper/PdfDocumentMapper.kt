/*
 * Converts cached document rows to and from the domain document type. Every field is copied
 * one-to-one except the two flags, which the row stores as integers and the domain model as
 * booleans. The list helpers apply the single-item conversions element by element and keep the
 * order.
 */
package ralretia.tech.pdf.models.mapper

import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.persistence.ProPdfDocumentCacheEntity

class PdfDocumentMapper : EntityMapper<ProPdfDocumentCacheEntity, ProPdfDocument> {

    /**
     * Only the value 1 reads as true; 0 or any other integer reads as false.
     */
    override fun mapFromEntity(entity: ProPdfDocumentCacheEntity): ProPdfDocument {
            return ProPdfDocument(
                id = entity.id,
                name = entity.name,
                uri = entity.uri,
                size = entity.size,
                createdDate = entity.createdDate,
                lastModifiedDate = entity.lastModifiedDate,
                isRecently = entity.isRecently == 1,
                isFavorite = entity.isFavorite == 1
            )
    }

    /**
     * Booleans become 1 or 0, which are the values the DAO's flag filters and updates use.
     */
    override fun mapToEntity(domainModel: ProPdfDocument): ProPdfDocumentCacheEntity {
            return ProPdfDocumentCacheEntity(
                id = domainModel.id,
                name = domainModel.name,
                uri = domainModel.uri,
                size = domainModel.size,
                createdDate = domainModel.createdDate,
                lastModifiedDate = domainModel.lastModifiedDate,
                isRecently = if (domainModel.isRecently) 1 else 0,
                isFavorite = if (domainModel.isFavorite) 1 else 0
            )
    }

    fun mapFromEntities(list: List<ProPdfDocumentCacheEntity>): List<ProPdfDocument>{
        return list.map { mapFromEntity(it) }
    }

    fun mapToEntities(list: List<ProPdfDocument>): List<ProPdfDocumentCacheEntity>{
        return list.map { mapToEntity(it) }
    }
}
