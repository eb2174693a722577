package app.mapper

import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.functions.Action
import java.util.Date

/**
 * Moves the channel's updated date to the new message's, so the channel list shows it on top. [reference] tells which call site created it.
 */
class MediaChannelDateUpdater(
    private val channelId: Int,
    val reference: Int,
    private val repository: ChatRepositoryImpl,
    private val date: Date,
) : Action {
    override fun run() {
        repository.chatDao.updateChannelTimestamp(channelId, date.time)
    }
}
