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

/**
 * A copy of the row with the post's new text and place, under the names [StateUpdater] gives the
 * fields: [content] is the abstract, [taggedContent] the whole text, [shortContent] whether it was
 * cut (the row shows "more").
 */
internal fun ViewLifeStylePost.copy(
    content: String,
    taggedContent: String,
    poi: Poi?,
    address: String,
    shortContent: Boolean,
    latitude: Double,
    longitude: Double,
    mentionedUsers: List<Mention>,
    textState: TextState,
    numberOfMentions: Int,
    userIdsInMentions: List<Int>,
    hashtagIds: Map<String, String>
) = copy(
    `abstract` = content, content = taggedContent, poi = poi, address = address, isShowMore = shortContent,
    latitude = latitude, longitude = longitude, mentions = mentionedUsers, textState = textState,
    mentionCount = numberOfMentions, mentionUserIds = userIdsInMentions, hashtagIds = hashtagIds
)
