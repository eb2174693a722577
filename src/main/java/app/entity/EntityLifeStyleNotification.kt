/*
 * Room table row for one notification keyed by its string notificationId, holding sender display
 * details, media URLs, message text, related post, like and comment ids, and a read flag.
 */
package app.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Indexing createdAt lets queries that sort or filter notifications by time avoid a full table
 * scan.
 */
@Entity(
    tableName = "tb_lifestyle_notification",
    indices = [Index(value = ["notificationId"], unique = true), Index(value = ["createdAt"])],
)
data class EntityLifeStyleNotification(
    @PrimaryKey
    val notificationId: String,
    val pushType: String,
    val postId: Int,
    val avatarUrl: String,
    val nickname: String,
    val imageUrl: String,
    val videoUrl: String,
    val createdAt: Date,
    val message: String,
    val postLikeId: Long,
    val postCommentId: Long,
    val isRead: Boolean,
)
