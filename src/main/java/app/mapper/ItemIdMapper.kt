package app.mapper

import app.entity.EntityChannel
import app.model.Channel

/**
 * Converts stored channel entities to domain Channels in input order, giving one output per
 * entity.
 */
object ItemIdMapper : Function1<List<EntityChannel>, List<Channel>> {
    override fun invoke(list: List<EntityChannel>): List<Channel> {
        val arrayList = ArrayList<Channel>(list.size)
        for (it in list) arrayList.add(it.toDomainModel())
        return arrayList
    }
}
