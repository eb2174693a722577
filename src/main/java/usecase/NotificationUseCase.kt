package usecase

import app.data.dao.MessageDao
import app.model.Message2
import app.repository.UserService
import id.co.velrotro.domain.model.exception.NoResourceException
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** What the message notifications read: users' profiles and the unread messages of a chat. */
class NotificationUseCase(val repository: UserService, messageDao: MessageDao) {

    val messageRepository = UnreadMessages(messageDao)

    class UnreadMessages(private val messageDao: MessageDao) {
        /** The chat's stored unread messages; NoResourceException when none is left to show. */
        fun getUnreadMessages(channelId: Int): Single<List<Message2>> =
            messageDao.observeMessagesOf(channelId).map { rows ->
                rows.filter { !it.isRead }.map { it.toModel() }.ifEmpty { throw NoResourceException() }
            }.subscribeOn(Schedulers.io())
    }
}
