package app.mapper

import app.model.Channel
import app.entity.EntityChannel

/**
 * Maps stored channels to domain channels, one per entity, keeping order.
 */
object ContactListMapper3 : (List<EntityChannel>) -> List<Channel> {
    override fun invoke(response: List<EntityChannel>): List<Channel> =
        response.map { it.toDomainModel() }
}
