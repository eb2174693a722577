/*
 * Models a lifestyle push about a post, carrying sender details, like and comment ids and optional
 * media, and converts it to the app's LifeStyleNotification. Instances are built by
 * CloudLifeStyleNotificationDeserializer, which fills media from an embedded JSON string.
 * toLifeStyleNotification then derives a composite id and picks image or video URLs from the media
 * type.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import json.JsonKey
import app.lifestyle.MediaInfo
import app.lifestyle.MediaType
import app.model.LifeStyleNotification

class CloudLifeStyleNotification(
    @field:JsonKey("push_type")
    val pushType: String,
    @field:JsonKey("post_id")
    val postId: Int,
    @field:JsonKey("avatar_url")
    val avatarUrl: String,
    @field:JsonKey("nickname")
    val nickname: String,
    @field:JsonKey("created_at")
    val createdAt: String,
    @field:JsonKey("message")
    val message: String,
    @field:JsonKey("post_like_id")
    val postLikeId: Long,
    @field:JsonKey("post_comment_id")
    val postCommentId: Long,
    @field:JsonKey("media")
    val media: MediaInfo?,
    @field:JsonKey("uuid")
    val uuid: String
) {
    /**
     * Joins postId, postCommentId and postLikeId with underscores in that order. For example, post
     * 12, comment 0 and like 345 give "12_0_345", and the same three ids always give the same
     * string.
     */
    fun composeNotificationId(): String {
        return "${postId}_${postCommentId}_$postLikeId"
    }

    /**
     * thumbnail is set only when the media type matches MediaType.IMAGE, and videoThumbnail only
     * when the media is a video; otherwise both are empty strings. isRead always starts false, and
     * uuid is not carried over.
     */
    fun toLifeStyleNotification(): LifeStyleNotification {
        // notificationId comes from composeNotificationId, and createdAt passes through r_2.n as
        // in the voucher mappers.
        return LifeStyleNotification(
            notificationId = composeNotificationId(),
            pushType = pushType,
            postId = postId,
            avatarUrl = avatarUrl,
            nickname = nickname,
            imageUrl = if (media != null && media.type == MediaType.IMAGE.type) media.thumbnail else "",
            videoUrl = if (media != null && media.type == MediaType.VIDEO.type) media.thumbnail else "",
            createdAt = r_2.n(createdAt, null, 3),
            message = message,
            postLikeId = postLikeId,
            postCommentId = postCommentId,
            isRead = false
        )
    }

    /**
     * These are push_type values for lifestyle pushes, and nothing in this class compares pushType
     * against them.
     */
    companion object {
        // Lifestyle push msg keys
        const val KEY_LIKE_MESSAGE = "SysMsg_PN_Liked"
        const val KEY_COMMENTED_MESSAGE = "SysMsg_PN_Commented"
        const val KEY_MENTIONED_MESSAGE = "SysMsg_PN_Mentioned"
        const val KEY_COMMENT_MENTIONED = "SysMsg_PN_MentionedComment"
        const val KEY_SHARE_POST = "SysMsg_PN_Lifestyle_SharePost"
    }
}
