package app.mapper

import chat.message.SendStatus
import id.co.velrotro.app.repository.ChatRepositoryImpl
import java.util.concurrent.Callable

/**
 * Sets the sending state of the message stored under the client id and returns the updated rows. [reference] tells which call site created it.
 */
class UpdateMessageStatusCallable(
    private val repository: ChatRepositoryImpl,
    private val channelId: Int,
    private val clientMessageId: String,
    private val status: SendStatus,
    val reference: Int,
) : Callable<Any> {
    override fun call(): Any {
        val stored = repository.chatDao.observeMessagesByKeys(channelId, listOf(clientMessageId)).blockingFirst()
        return stored.map { it.copy(sendingState = status.value).also(repository.chatDao::updateMessageSync) }
    }
}
