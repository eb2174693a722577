/*
 * Copies every field of a stored lifestyle notification entity one-to-one into the
 * LifeStyleNotification model, with no conversion or defaults.
 */
package app.mapper

import app.entity.EntityLifeStyleNotification
import app.model.LifeStyleNotification

object ApiChatMapper : (EntityLifeStyleNotification) -> LifeStyleNotification {
    /**
     * Each property keeps its name and value, so a field added to one type must also be added
     * here.
     */
    override fun invoke(entity: EntityLifeStyleNotification) =
        LifeStyleNotification(
            notificationId = entity.notificationId,
            pushType = entity.pushType,
            postId = entity.postId,
            avatarUrl = entity.avatarUrl,
            nickname = entity.nickname,
            imageUrl = entity.imageUrl,
            videoUrl = entity.videoUrl,
            createdAt = entity.createdAt,
            message = entity.message,
            postLikeId = entity.postLikeId,
            postCommentId = entity.postCommentId,
            isRead = entity.isRead
        )
}
