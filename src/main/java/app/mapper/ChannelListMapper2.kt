/*
 * Turns health card entities into date items, one per card, in the same order.
 */
package app.mapper

import app.data.DateItem
import app.entity.EntityHealthCard

object ChannelListMapper2 {
    operator fun invoke(input: List<EntityHealthCard>): List<DateItem> {
        return input.map {
            // The title comes from the card name, the description from the diagnosis and the
            // subtitle from the hospital name.
            DateItem(
                id = it.id,
                title = it.name,
                description = it.diagnosis,
                subtitle = it.hospitalName,
                date = it.testDate,
                imageBytes = it.imageSid9,
            )
        }
    }
}
