package app.data.dao

import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Completable

import app.entity.EntityMessage
import app.entity.EntityMessageRange
import app.entity.MessageWithReplyMessage
import java.util.Date

/**
 * The select and getMessages methods return lists directly, while the observe and paged methods
 * return wrapper types. The getMessages methods page a channel for MessageDataSource, each message
 * with its sender, reply and read records; apart from selectPendingMessages, selectUnsentMessages
 * and selectMessagesSince, the select methods are typed nullable.
 */
interface MessageDao {
    fun observeMessagesOf(channelId: Int): Single<List<EntityMessage>>

    /**
     * Callers must handle a null result as well as an empty list.
     */
    fun selectMessagesOf(channelId: Int): ArrayList<EntityMessage>?

    fun selectMessageRange(
        channelId: Int,
        itemType: Int,
        fromDateTimestamp: Long,
        toDateTimestamp: Long
    ): ArrayList<EntityMessage>?

    fun getMessagesAfterId(
        channelId: Int,
        messageId: Long,
        size: Int,
        startMessageId: Long,
        endMessageId: Long
    ): ArrayList<MessageWithReplyMessage>

    fun insertMessageDraft(draft: EntityMessageRange)

    /**
     * The channel's stored ranges of message ids, the latest end first.
     */
    fun getRanges(channelId: Int): List<EntityMessageRange>

    fun getMessagesBeforeDate(channelId: Int, size: Int, createdAt: Date?): ArrayList<MessageWithReplyMessage>

    fun getMessagesAfterDate(channelId: Int, size: Int, createdAt: Date?): ArrayList<MessageWithReplyMessage>

    fun selectPendingMessages(channelId: Int): ArrayList<EntityMessage>

    fun selectUnsentMessages(channelId: Int): ArrayList<EntityMessage>

    fun selectMessagesSince(channelId: Int, delta: Long): ArrayList<EntityMessage>

    fun observeMessageByKey(channelId: Int, key: String?): Flowable<EntityMessage?>

    fun observeMessagesForChannel(channelId: Int): Single<List<EntityMessage>>

    fun getMessagesByChannel(channelId: Int): Single<List<app.entity.MessageAndContact>>

    fun observeMessageLive(channelId: Int): Flowable<EntityMessage?>

    fun observeMessagesSince(userId: Int): Single<List<EntityMessage>>

    fun observeAllMessages(): Single<List<EntityMessage>>

    fun observeMessagesLive(channelId: Int): Flowable<List<EntityMessage>>

    fun observeMessagesByType(
        channelId: Int,
        messageType: Int,
        datumn: String?
    ): Single<List<EntityMessage>>

    fun observeMessagesWithAudioInChannels(
        channelId: Int,
        datumn: List<String?>,
        datumns: Int
    ): Single<List<EntityMessage>>

    fun observeMessagesForList(messageIds: List<String?>): Flowable<List<EntityMessage>>

    fun observeMessagesByUser(userId: String?): Single<List<EntityMessage>>

    fun observeMessagesByGroup(applicationId: Int): Single<List<EntityMessage>>

    fun observeMessagesByTag(channelId: Int, tag: String?): Single<List<EntityMessage>>

    fun observeMessagesFiltered(
        channelId: Int,
        message: Int,
        searchTerm: String?
    ): Single<List<EntityMessage>>

    fun observeMessagesByText(channelId: Int, searchTerm: String?): Single<List<EntityMessage>>

    fun observeMessagesByKeyword(channelId: Int, searchTerm: String?): Single<List<EntityMessage>>

    fun observeMessagesExcluding(channelId: Int, searchTerm: List<String?>): Single<List<EntityMessage>>

    fun observeMessagesByIds(messageIds: ArrayList<String?>): Single<List<EntityMessage>>

    fun observeMessagesByKeys(
        channelId: Int,
        messageKeys: List<String?>
    ): Flowable<List<EntityMessage>>

    fun observeMessageTotal(): Single<Int>

    fun observeMessageCount(channelId: Int): Single<Int>

    fun observeMessageCountLive(channelId: Int): Flowable<Int>

    /**
     * Answers directly with a Boolean rather than a wrapped result.
     */
    fun hasMessage(messageId: Long): Boolean

    fun observeMessageState(channelId: Int): Flowable<Int>

    fun observeLatestMessage(channelId: Int): Single<EntityMessage?>

    fun saveMessages(messages: ArrayList<EntityMessage>)

    fun saveMessage(message: EntityMessage)

    fun deleteMessagesByIds(messageIds: ArrayList<Long>)

    fun updateMessagesByKey(channelId: Int, key: String?): Completable

    fun saveMessageAsync(message: EntityMessage): Completable

    /**
     * Takes the same five parameters as getMessagesAfterId, in the same order.
     */
    fun getMessagesBeforeId(
        channelId: Int,
        messageId: Long,
        size: Int,
        startMessageId: Long,
        endMessageId: Long
    ): ArrayList<MessageWithReplyMessage>

    fun pagedMessagesByKeywords(channelId: Int, keywords: List<String?>): Completable

    fun pagedMessagesByList(messageIds: List<String?>): Completable

    fun updateChannelTimestamp(channelId: Int, timestamp: Long)

    fun pagedMessagesByChannels(channels: Int, messageIds: List<String?>, datumn: Boolean): Completable

    fun updateMessageTimestamp(channelId: Int, timestamp: Long)

    /**
     * The status argument is nullable.
     */
    fun updateMessageStatus(channelId: Int, messageId: Int, status: String?)

    fun updateMessageBody(messageId: Int, text: String?, body: String?)

    fun markMessageRead(channelId: Int, timestamp: Long)

    fun pagedMessages(message: EntityMessage): Completable

    fun pagedMessagesByKeys(messageIds: List<String?>): Completable

    fun pagedMessagesByIds(messages: ArrayList<EntityMessage>): Completable

    /** The channel's ranges whose start..end holds messageId, the latest end first. */
    fun getRangesContaining(channelId: Int, messageId: Long): List<EntityMessageRange>

    fun deleteRanges(rangeIds: List<Int>)

    fun insertRanges(ranges: List<EntityMessageRange>)

    fun updateRangeStart(rangeId: Int, startMessageId: Long)

    fun updateRangeEnd(rangeId: Int, endMessageId: Long)

    /** The messages of these types still waiting to be sent (sending_state 1), newest first. */
    fun getMessagesByTypes(messageTypes: List<String>): Single<List<EntityMessage>>

    fun updateMessage(message: EntityMessage): Completable

    fun updateMessageSync(message: EntityMessage)

    fun updateMessageMetadata(channelId: Int, clientMessageId: String, metadata: String)

    /** Messages of the channel created after the one with clientMessageId, oldest first. */
    fun getMessagesAfter(channelId: Int, clientMessageId: String): Single<List<EntityMessage>>

    /** Every channel's messages still sending (sending_state 1), oldest first. */
    fun getAllPending(): Single<List<EntityMessage>>

    fun getFirstMessage(channelId: Int): Single<List<EntityMessage>>

    fun searchAll(searchTerm: String?): Single<List<EntityMessage>>

    fun deleteBefore(channelId: Int, timestamp: Long)

    /** Per channel, how many undeleted messages contain [searchTerm] (escaped with |), newest first. */
    fun searchCounts(searchTerm: String): Single<List<app.entity.CustomEntitySearch>>

    /** The channel's message with this client id as stored now (the server's copy once it came back), or null. */
    fun selectMessageByKey(channelId: Int, clientMessageId: String): EntityMessage?
}
