package app.mapper

import app.entity.EntityChannel

object MapToValueList : Function1<List<EntityChannel>, List<EntityChannel.ChatList>> {
    override fun invoke(p1: List<EntityChannel>): List<EntityChannel.ChatList> {
        // Each entity maps to one item, so order and size are kept.
        return p1.map { it.toDomainModel() }
    }
}
