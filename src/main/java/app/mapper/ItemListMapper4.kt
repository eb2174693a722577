package app.mapper

import app.entity.EntityHealthCard
import app.model.DateItem

object ItemListMapper4 : (List<EntityHealthCard>) -> List<Any?> {
    override operator fun invoke(it: List<EntityHealthCard>): List<Any?> {
        // One DateItem per card, in the same order; arguments are positional and must follow the
        // DateItem constructor.
        return it.map { item ->
            DateItem(
                item.recordId,
                item.name,
                item.diagnosis,
                item.hospitalName,
                item.testDate,
                item.imageBytes
            )
        }
    }
}
