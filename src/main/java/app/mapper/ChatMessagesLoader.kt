/*
 * Resolves a channel id for a chat from a list of channels. A non-empty list answers at once from
 * its first entry. An empty list instead builds a Single from the repository's messages-by-chat
 * source. That source is wrapped in nested SingleCreate, ContactsPipeline and MapperDispatcher
 * stages, which use repository-backed error, fallback, load and sort mappers.
 */
package app.mapper

import app.model.Channel
import app.contacts.MapperDispatcher
import app.chat.searchdetail.CallbackConsumer
import id.co.velrotro.app.repository.ChatRepositoryImpl
import operators.ContactsPipeline
import operators.SingleCreate
import rx.Single

class ChatMessagesLoader(private val repository: ChatRepositoryImpl, private val chatId: Int) :
    Function1<List<Any>, Single<*>> {

    override fun invoke(list: List<Any>): Single<*> {
        return if (list.isEmpty()) {
            SingleCreate(
                ContactsPipeline(
                    SingleCreate(
                        repository.observeMessagesByChat(chatId),
                        ChatErrorMapper(
                            13, ChatFallbackMapper(repository)
                        )
                    ),
                    CallbackConsumer(15, ChatLoadMapper(repository))
                ),
                MapperDispatcher(
                    21, ChatSortMapper(repository)
                )
            )
        } else {
            // Only the first entry is read, and it must be a Channel, or the cast throws
            // ClassCastException.
            Single.just((list.first() as Channel).channelId)
        }
    }
}
