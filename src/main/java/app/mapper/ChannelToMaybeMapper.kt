package app.mapper

import app.entity.ChannelAndContact
import io.reactivex.Maybe

/**
 * The unread count of the channel read by id; empty when the channel is not stored.
 */
object ChannelToMaybeMapper : (Any) -> Maybe<Int> {
    override fun invoke(list: Any): Maybe<Int> {
        val row = (list as List<*>).firstOrNull() as ChannelAndContact? ?: return Maybe.empty()
        return Maybe.just(row.channel.tempUnreadCount)
    }
}
