package app.chat2

import app.chat.message.ChatAttachments
import app.chat.message.ChatMessage.Parser
import app.data.dao.AnnounceDao
import app.data.dao.ContactRequestDao
import app.data.dao.MessageDao
import app.entity.EntityMessage
import app.model.ChatMessage
import app.preference.AppPreferences
import chat.message.MessageType
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * What a chat-list row shows beside its channel: the channel's last message (with its sender's
 * name, none for the user's own), whether someone is typing there, and whether the last message
 * is an unread one that mentions the user. The rows' names go through [phoneNumberMasker].
 */
class ChatListInteractor(
    private val messageDao: MessageDao,
    private val typingDao: ContactRequestDao,
    private val contactDao: AnnounceDao,
    private val preferences: AppPreferences,
    val phoneNumberMasker: PhoneNumberMasker,
) {
    private val userId: Int get() = preferences.userId.toIntOrNull() ?: 0

    /** The last message (null while the channel has none) and whether someone is typing. */
    fun lastMessage(channelId: Int): Flowable<Pair<ChatMessage?, Boolean>> {
        val message = messageDao.observeMessageLive(channelId)
            .flatMapSingle { entity -> senderName(entity).map { names -> listOf(entity.toRow(names.firstOrNull())) } }
            .startWith(emptyList<ChatMessage>())
        val typing = typingDao.observeByChannel(channelId).map { it.isNotEmpty() }.startWith(false)
        return Flowable.combineLatest(message, typing, BiFunction { m, t -> Pair(m.firstOrNull(), t) })
    }

    /** True while the channel's last message is unread text that mentions the user. */
    fun isMentionedMe(channelId: Int): Flowable<Boolean> =
        messageDao.observeMessageLive(channelId).map { entity ->
            !entity.isRead && entity.messageType == MessageType.TextType.typeName &&
                (Parser.parse(entity.messageType, entity.metadata, null) as? ChatAttachments)
                    ?.mentionUserIds?.contains(userId) == true
        }

    /** The sender's nickname, none for the user's own message or an unknown sender. */
    private fun senderName(entity: EntityMessage): Single<List<String>> =
        if (entity.senderId == userId) Single.just(emptyList())
        else contactDao.getByUserId(entity.senderId).map { contacts -> contacts.map { it.nickname } }

    private fun EntityMessage.toRow(sender: String?) =
        ChatMessage(messageType, sender, message, metadata, createdAt.time, sendingState)
}
