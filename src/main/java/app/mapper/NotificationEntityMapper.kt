package app.mapper

import app.entity.EntityLifeStyleNotification
import app.model.LifeStyleNotification

/** A stored lifestyle notification as the model the notification list shows, field by field. */
object NotificationEntityMapper : (EntityLifeStyleNotification) -> LifeStyleNotification {
    override fun invoke(entity: EntityLifeStyleNotification): LifeStyleNotification = with(entity) {
        LifeStyleNotification(
            notificationId, pushType, postId, avatarUrl, nickname, imageUrl, videoUrl, createdAt,
            message, postLikeId, postCommentId, isRead
        )
    }
}
