/*
 * A user's last read message id in a channel; the delivered id may be null.
 */
package app.model

data class ReadRecordV2(
    val channelId: Int,
    val userId: Int,
    val lastReadMessageId: Long,
    val lastDeliveredMessageId: Long?,
)
