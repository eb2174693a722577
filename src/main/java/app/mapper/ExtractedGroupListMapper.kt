package app.mapper

import entity.EntityExtractedGroup

/**
 * Converts each extracted group in order; an empty list maps to empty.
 */
object ExtractedGroupListMapper : (List<EntityExtractedGroup>) -> List<Extracted> {
    override fun invoke(groups: List<EntityExtractedGroup>): List<Extracted> = groups.map { group -> group.toDomainModel() }
}
