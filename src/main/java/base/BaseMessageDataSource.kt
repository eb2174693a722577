package base

import androidx.paging.ItemKeyedDataSource
import app.data.dao.MessageDao
import app.entity.EntityMessageRange
import app.entity.MessageWithReplyMessage
import id.co.velrotro.app.data.database.VelroTroDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import pagekey.MessagePageKey
import java.util.Date

/**
 * Pages a channel's messages newest first, within the stored range of message ids that the key
 * falls in (the ranges that MessageRange keeps for each channel).
 */
abstract class BaseMessageDataSource : ItemKeyedDataSource<MessagePageKey, MessageWithReplyMessage>(), KoinComponent {

    fun getMessageDao(): MessageDao = get<VelroTroDatabase>().getMessageDao()

    /** The channel's main range: the one that reaches its newest message, or null if none is stored. */
    fun getStoredRange(channelId: Int): EntityMessageRange? =
        getMessageDao().getRanges(channelId).maxByOrNull { it.endMessageId }

    /**
     * The range that holds the key's message. A key without an id, or outside every range, gets the
     * main range; a channel with no range gets one over all ids.
     */
    fun findMessageRange(channelId: Int, key: MessagePageKey): EntityMessageRange {
        val ranges = getMessageDao().getRanges(channelId)
        val messageId = (key as? MessagePageKey.Message)?.messageId
        return ranges.firstOrNull { messageId != null && messageId in it.startMessageId..it.endMessageId }
            ?: ranges.maxByOrNull { it.endMessageId }
            ?: EntityMessageRange(0, channelId, 0, Long.MAX_VALUE)
    }

    /**
     * The first page: the newest messages for [MessagePageKey.Start], the oldest of the range for
     * [MessagePageKey.End], else the key's message and the older ones after it.
     */
    fun loadInitialMessages(channelId: Int, key: MessagePageKey, size: Int, range: EntityMessageRange): List<MessageWithReplyMessage> {
        val dao = getMessageDao()
        return when (key) {
            MessagePageKey.Start -> dao.getMessagesAfterDate(channelId, size, Date(Long.MAX_VALUE))
            MessagePageKey.End -> dao.getMessagesBeforeId(channelId, Long.MIN_VALUE, size, range.startMessageId, range.endMessageId).reversed()
            is MessagePageKey.Message -> when (val messageId = key.messageId) {
                // A reload's key comes from the old list, where its message may still have been local: the
                // server's copy replaced it under the same client id with its own created_at, so page from that.
                null -> dao.getMessagesAfterDate(channelId, size, Date((dao.selectMessageByKey(channelId, key.clientMessageId)?.createdAt ?: key.createdAt).time + 1))
                else -> dao.getMessagesAfterId(channelId, messageId + 1, size, range.startMessageId, range.endMessageId)
            }
        }
    }
}
