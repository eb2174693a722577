package app.mapper

import app.entity.EntityMessage
import chat.message.MessageEvent
import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.Completable

/**
 * Applies the event to the stored message; first() throws NoSuchElementException when none is stored.
 */
class MessageEventApplier(private val event: MessageEvent, private val repository: ChatRepositoryImpl) : (Any) -> Completable {
    override fun invoke(list: Any): Completable {
        val stored = (list as List<*>).first() as EntityMessage
        val updated = when (event) {
            MessageEvent.Read -> stored.copy(isRead = true)
        }
        return repository.chatDao.updateMessage(updated)
    }
}
