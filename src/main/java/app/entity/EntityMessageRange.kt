package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "tb_message_range",
)
/**
 * Insert with rangeId 0 to let Room generate it. Each row holds one startMessageId/endMessageId
 * pair for a channel.
 */
data class EntityMessageRange(
    @PrimaryKey(autoGenerate = true)
    val rangeId: Int,
    val channelId: Int,
    val startMessageId: Long,
    val endMessageId: Long,
)
