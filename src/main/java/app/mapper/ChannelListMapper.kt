/*
 * Casts the input to a list and maps each ChannelListItem to its model, keeping order.
 */
package app.mapper

import app.entity.ChannelListItem

object ChannelListMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as List<*>).map { (it as ChannelListItem).toModel() }
}
