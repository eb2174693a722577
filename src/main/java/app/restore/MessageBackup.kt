package app.restore

import app.model.Message2
import app.repository.ChatService
import app.repository.UserService
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The user's chats as the server keeps them, restored onto this device: each chat with its newest
 * message (older messages load from the server when the chat is opened).
 */
class MessageBackup(private val chats: ChatService, private val users: UserService) {

    /** The newest message of every chat to restore; the chat store keeps these messages. */
    fun restoreBackup(): Single<List<Message2>> =
        chats.getCurrentUser().map { (it as List<*>).filterIsInstance<Message2>() }

    /** Fetches the chat [channelId] from the server and stores it. */
    fun restoreChannel(channelId: Int): Completable =
        chats.fetchChannel(channelId, users.getUserId()).doOnSuccess { chats.saveChannel(it) }.ignoreElement()
}
