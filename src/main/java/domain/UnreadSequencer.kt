package domain

import app.data.dao.ChannelDao
import app.data.dao.MessageDao
import app.model.Message
import app.repository.ChatService
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The steps that bring one channel's unread messages up to date (SyncChannelMessageWorker): the
 * messages after the channel's sync point are fetched and stored, then the channel's unread count
 * is counted again from the stored messages and written to the channel row.
 */
class UnreadSequencer(
    private val chatService: ChatService,
    private val channelDao: ChannelDao,
    private val messageDao: MessageDao,
    private val userService: app.repository.UserService
) {
    /** The channel-side steps are this sequencer's own. */
    val channelRepository get() = this

    /** The messages after the channel's sync point, from the server; none when it has no sync point. */
    @Suppress("UNCHECKED_CAST")
    fun fetchUnreadMessages(channelId: Int): Single<List<Message>> =
        channelDao.findChannelById(channelId).flatMap { channels ->
            val syncMessageId = channels.firstOrNull()?.channel?.syncMessageId
            if (syncMessageId == null) Single.just(emptyList())
            else chatService.updateReadState(channelId, 1, syncMessageId + 1L) as Single<List<Message>>
        }.subscribeOn(Schedulers.io())

    fun saveMessages(channelId: Int, messages: List<Message>): Completable = chatService.saveMessages(messages)

    /** The stored messages of the channel that are not read and not deleted, less the user's own (sent by the signed-in user). */
    fun countUnread(channelId: Int): Single<Int> = messageDao.observeMessagesOf(channelId)
        .map { rows -> rows.count { !it.isRead && !it.isDeleted && it.senderId != userService.getUserId() } }

    /** Written in place: updateChannel replaces the row, and the replace's delete cascades to the channel's messages. */
    fun updateUnreadCount(channelId: Int, unreadCount: Int): Completable = Completable.fromAction {
        val db = (channelDao as app.data.dao.ChannelDaoImpl).__db
        db.runInTransaction { db.openHelper.writableDatabase.execSQL("UPDATE Channels SET temp_unread_count = ? WHERE channel_id = ?", arrayOf<Any>(unreadCount, channelId)) }
    }.subscribeOn(Schedulers.io())
}
