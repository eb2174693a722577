package app.data.dao

import app.entity.EntityMessage
import app.entity.EntityMessageRange
import java.util.Date

/**
 * The select methods return lists directly, while the observe and paged methods return wrapper
 * types. Apart from selectMessagesBefore, selectPendingMessages, selectUnsentMessages and
 * selectMessagesSince, the select methods are typed nullable.
 */
interface MessageDao {
    fun observeMessagesOf(channelId: Int): rv.a_2<List<EntityMessage>>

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

    fun selectMessageWindow(
        channelId: Int,
        messageId: Long,
        itemType: Int,
        fromDateTimestamp: Long,
        toDateTimestamp: Long
    ): ArrayList<EntityMessage>?

    fun insertMessageDraft(draft: EntityMessageRange)

    /**
     * The return type is non-null, unlike the neighbouring select methods, though datumn may be
     * null.
     */
    fun selectMessagesBefore(channelId: Int, applicationId: Int, datumn: Date?): ArrayList<EntityMessage>

    /**
     * Both the datumn argument and the returned list are nullable.
     */
    fun selectMessagesAfter(
        channelId: Int,
        itemType: Int,
        datumn: Date?
    ): ArrayList<EntityMessage>?

    fun selectPendingMessages(channelId: Int): ArrayList<EntityMessage>

    fun selectUnsentMessages(channelId: Int): ArrayList<EntityMessage>

    fun selectMessagesSince(channelId: Int, delta: Long): ArrayList<EntityMessage>

    fun observeMessageByKey(channelId: Int, key: String?): nv.u_2<EntityMessage?>

    fun observeMessagesForChannel(channelId: Int): rv.a_2<List<EntityMessage>>

    fun observeMessageLive(channelId: Int): nv.u_2<EntityMessage?>

    fun observeMessagesSince(userId: Int): rv.a_2<List<EntityMessage>>

    fun observeAllMessages(): rv.a_2<List<EntityMessage>>

    fun observeMessagesLive(channelId: Int): nv.u_2<List<EntityMessage>>

    fun observeMessagesByType(
        channelId: Int,
        messageType: Int,
        datumn: String?
    ): rv.a_2<List<EntityMessage>>

    fun observeMessagesWithAudioInChannels(
        channelId: Int,
        datumn: List<String?>,
        datumns: Int
    ): rv.a_2<List<EntityMessage>>

    fun observeMessagesForList(messageIds: List<String?>): nv.u_2<List<EntityMessage>>

    fun observeMessagesByUser(userId: String?): rv.a_2<List<EntityMessage>>

    fun observeMessagesByGroup(applicationId: Int): rv.a_2<List<EntityMessage>>

    fun observeMessagesByTag(channelId: Int, tag: String?): rv.a_2<List<EntityMessage>>

    fun observeMessagesFiltered(
        channelId: Int,
        message: Int,
        searchTerm: String?
    ): rv.a_2<List<EntityMessage>>

    fun observeMessagesByText(channelId: Int, searchTerm: String?): rv.a_2<List<EntityMessage>>

    fun observeMessagesByKeyword(channelId: Int, searchTerm: String?): rv.a_2<List<EntityMessage>>

    fun observeMessagesExcluding(channelId: Int, searchTerm: List<String?>): rv.a_2<List<EntityMessage>>

    fun observeMessagesByIds(messageIds: ArrayList<String?>): rv.a_2<List<EntityMessage>>

    fun observeMessagesByKeys(
        channelId: Int,
        messageKeys: List<String?>
    ): nv.u_2<List<EntityMessage>>

    fun observeMessageTotal(): rv.a_2<Int>

    fun observeMessageCount(channelId: Int): rv.a_2<Int>

    fun observeMessageCountLive(channelId: Int): nv.u_2<Int>

    /**
     * Answers directly with a Boolean rather than a wrapped result.
     */
    fun hasMessage(messageId: Long): Boolean

    fun observeMessageState(channelId: Int): nv.u_2<Int>

    fun observeLatestMessage(channelId: Int): rv.a_2<EntityMessage?>

    fun saveMessages(messages: ArrayList<EntityMessage>)

    fun saveMessage(message: EntityMessage)

    fun deleteMessagesByIds(messageIds: ArrayList<Int>)

    fun updateMessagesByKey(channelId: Int, key: String?): mv.i_2

    fun saveMessageAsync(message: EntityMessage): mv.i_2

    /**
     * Takes the same five parameters as selectMessageWindow, in the same order.
     */
    fun selectChannelWindow(
        channelId: Int,
        messageId: Long,
        itemType: Int,
        fromDateTimestamp: Long,
        toDateTimestamp: Long
    ): ArrayList<EntityMessage>?

    fun pagedMessagesByKeywords(channelId: Int, keywords: List<String?>): mv.i_2

    fun pagedMessagesByList(messageIds: List<String?>): mv.i_2

    fun updateChannelTimestamp(channelId: Int, timestamp: Long)

    fun pagedMessagesByChannels(channels: Int, messageIds: List<String?>, datumn: Boolean): mv.i_2

    fun updateMessageTimestamp(channelId: Int, timestamp: Long)

    /**
     * The status argument is nullable.
     */
    fun updateMessageStatus(channelId: Int, messageId: Int, status: String?)

    fun updateMessageBody(messageId: Int, text: String?, body: String?)

    fun markMessageRead(channelId: Int, timestamp: Long)

    fun pagedMessages(message: EntityMessage): mv.i_2

    fun pagedMessagesByKeys(messageIds: List<String?>): mv.i_2

    fun pagedMessagesByIds(messageIds: ArrayList<String?>): mv.i_2
}
