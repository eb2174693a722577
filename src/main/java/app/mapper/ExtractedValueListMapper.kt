package app.mapper

import entity.EntityExtractedValue

/**
 * Converts each extracted value in order; an empty list maps to empty.
 */
object ExtractedValueListMapper : (List<EntityExtractedValue>) -> List<Extracted> {
    override fun invoke(values: List<EntityExtractedValue>): List<Extracted> =
        values.map { value -> value.toDomainModel() }
}
