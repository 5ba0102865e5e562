/*
 * Contract for converting a persistence type to and from a domain type.
 */
package ralretia.tech.pdf.models.mapper

interface EntityMapper<Entity, DomainModel> {
    fun mapFromEntity(entity : Entity): DomainModel

    fun mapToEntity(domainModel: DomainModel) : Entity
}
