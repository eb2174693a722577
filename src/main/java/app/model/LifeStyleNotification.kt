/*
 * Holds one notification's display data: its ids, push type, post and like or comment ids, sender
 * avatar and nickname, media URLs, message, creation Date and read flag.
 */
package app.model

import java.util.Date

data class LifeStyleNotification(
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
    val isRead: Boolean
)
