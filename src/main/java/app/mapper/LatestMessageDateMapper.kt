/*
 * Picks a date and a last message id from fetched messages and runs the matching channel update.
 * The date comes from the last non-retract message in the response, or otherwise from the first
 * message stored locally for the chat. With a date, observeChannelsSince runs; with only an id,
 * observeChannelMessages runs; with neither, the Completable finishes at once.
 */
package app.mapper

import androidx.compose.ui.platform.r_2
import id.co.velrotro.app.data.remote.response.ApiMessages
import io.reactivex.Completable
import java.util.Date

class LatestMessageDateMapper(
    private val store: ChatChannelRepository,
    private val chatId: Int
) : (ApiMessages) -> Completable {
    override fun invoke(apiMessages: ApiMessages): Completable {
        val latestMessage = apiMessages.messages.findLast { it.messageType != "RETRACT" }
        var syncedParam = apiMessages.lastMessageId
        val updatedAt = latestMessage?.updatedAt
        var savedParam: Date?
        if (updatedAt != null) {
            savedParam = r_2.n(updatedAt, null, 3)
        } else {
            // Fall back to the newest message stored locally
            val savedLatestMessage = runCatching {
                // This blocks until the local query returns. runCatching turns any thrown error
                // into a null date.
                store.chatDao.observeMessagesForChannel(chatId)
                    .blockingGet()
                    .firstOrNull()
                    ?.updatedAt
            }.getOrNull()
            savedParam = savedLatestMessage
        }
        return when {
            (savedParam != null) -> store.channelDao.observeChannelsSince(chatId, savedParam, syncedParam)
            (syncedParam != null) -> store.channelDao.observeChannelMessages(chatId, syncedParam)
            else -> Completable.complete()
        }
    }
}
