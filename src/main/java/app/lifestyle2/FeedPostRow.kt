package app.lifestyle2

import app.lifestyle.LifeStylePostComment
import app.lifestyle.Media
import app.lifestyle.Mention
import app.lifestyle.Poi
import app.view.TextState
import app.view.ViewLifeStylePost
import java.util.Date

/**
 * A feed row under the names the post mappers ([MapLifestylePostsToPosts], [MapFriendsToPosts])
 * give its fields: [summary] is the post's abstract, [isLoggedInUser] marks the author a friend of
 * the user, [implementPlayerListener] marks the user's own post (whose videos the feed plays).
 * Text and lists the server left out are empty; a post without a date shows as created now.
 */
internal fun ViewLifeStylePost(
    summary: String,
    avatarUrl: String,
    poi: Poi?,
    address: String,
    content: String?,
    createdAt: Date?,
    postId: Int,
    isLike: Boolean,
    isShowMore: Boolean,
    latitude: Double,
    longitude: Double,
    mentions: List<Mention>?,
    nickname: String?,
    phone: String?,
    userId: Int,
    textState: TextState,
    likeCount: Int,
    commentCount: Int,
    comments: List<LifeStylePostComment>?,
    mentionCount: Int,
    mentionUserIds: List<Int>,
    media: List<Media>?,
    isLoggedInUser: Boolean,
    implementPlayerListener: Boolean,
    hashtagIds: Map<String, String>?
) = ViewLifeStylePost(
    summary, content ?: summary, poi, address, avatarUrl, createdAt ?: Date(), postId, isLike, isShowMore,
    latitude, longitude, mentions.orEmpty(), nickname.orEmpty(), phone.orEmpty(), userId, textState,
    likeCount, commentCount, comments.orEmpty(), mentionCount, mentionUserIds, media.orEmpty(),
    isLoggedInUser, implementPlayerListener, hashtagIds.orEmpty()
)
