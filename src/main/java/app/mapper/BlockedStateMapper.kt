package app.mapper

import app.model.BlockState
import app.model.ChannelDetail
import app.model.Distinct

/**
 * Whether the other user of a direct channel is blocked. Group channels and a channel that is not stored have no one to block.
 */
object BlockedStateMapper : (Any) -> Any {
    override fun invoke(list: Any): Any {
        val detail = (list as List<*>).firstOrNull() as ChannelDetail?
        return (detail?.channelDetailType as? Distinct)?.blockState ?: BlockState.NotBlocked
    }
}
