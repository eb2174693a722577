/*
 * Converts address entities into address profiles with toEntity, one per entry, keeping order.
 */
package app.mapper

import app.location.AddressProfile
import app.entity.EntityAddress

object ItemListMapper3 {
    operator fun invoke(input: List<EntityAddress>): List<AddressProfile> {
        return input.map { it.toEntity() }
    }
}
