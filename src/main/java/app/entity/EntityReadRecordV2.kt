/*
 * Per-channel, per-user Room row keyed by the channelId and userId pair, holding the last read
 * message id plus an optional last delivered id and join time.
 */
package app.entity

import androidx.room.Entity
import androidx.room.Index
import java.util.Date

@Entity(
    tableName = "tb_read_record_v2",
    primaryKeys = ["channelId", "userId"],
    indices = [Index(value = ["channelId", "userId"], name = "idx_channel_user", unique = true)],
)
data class EntityReadRecordV2(
    val channelId: Int,
    val userId: Int,
    val lastReadMessageId: Long,
    val lastDeliveredMessageId: Long?,
    val joinedAt: Date?,
)
