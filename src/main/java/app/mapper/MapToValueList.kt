package app.mapper

import app.entity.EntityChannel
import app.model.Channel

object MapToValueList : Function1<List<EntityChannel>, List<Channel>> {
    override fun invoke(p1: List<EntityChannel>): List<Channel> {
        // Each entity maps to one item, so order and size are kept.
        return p1.map { it.toDomainModel() }
    }
}
