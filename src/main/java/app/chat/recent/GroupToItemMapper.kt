/*
 * Wraps each Channel in a ViewSelectableForwardChannel as its group, keeping order and size.
 */
package app.chat.recent

import app.model.Channel
import app.view.ViewSelectableForwardChannel

object GroupToItemMapper : (List<Channel>) -> List<ViewSelectableForwardChannel> {
    override fun invoke(groups: List<Channel>): List<ViewSelectableForwardChannel> {
        return groups.map { ViewSelectableForwardChannel(group = it) }
    }
}
