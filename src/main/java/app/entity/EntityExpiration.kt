/*
 * Room table row storing an expiry Date for a channel and user; channelId alone is the primary
 * key.
 */
package app.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "tb_expiration",
    indices = [Index(value = ["channelId", "userId"], unique = true)]
)
class EntityExpiration(
    @PrimaryKey
    val channelId: Int,
    val userId: Int,
    val expiredAt: Date,
)
