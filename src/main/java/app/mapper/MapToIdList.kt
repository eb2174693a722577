package app.mapper

import app.model.Channel
import app.entity.EntityChannel

object MapToIdList : Function1<List<EntityChannel>, List<Channel>> {
    override fun invoke(p1: List<EntityChannel>): List<Channel> {
        // Each entity maps to one item, so order and size are kept.
        return p1.map { it.toDomainModel() }
    }
}
