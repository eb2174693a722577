package app.lifestyle.detail

import app.lifestyle.LifeStylePostComment
import app.lifestyle.Media
import app.lifestyle.Mention
import app.lifestyle.Poi
import app.view.TextState
import app.view.ViewLifeStylePost
import java.util.Date

/**
 * The detail screen's post row, under the names [PostDetailMapper] gives the row's fields (the
 * fields of [ViewLifeStylePost] in their order); a post without a creation date shows as created now.
 */
internal fun ViewLifeStylePost(
    messageId: String,
    postText: String,
    poi: Poi?,
    address: String,
    creatorAvatarUrl: String,
    createdAt: Date?,
    id: Int,
    isLiked: Boolean,
    isExpanded: Boolean,
    latitude: Double,
    longitude: Double,
    deleteMentions: List<Mention>,
    creatorNickname: String,
    creatorPhoneNumber: String,
    creatorUserId: Int,
    deliveryState: TextState,
    likeCount: Int,
    commentCount: Int,
    myCommentCount: List<LifeStylePostComment>,
    mentionCount: Int,
    deleteMentionsUserIds: List<Int>,
    deleteContents: List<Media>,
    isMine: Boolean,
    isCreatedByPostOwner: Boolean,
    hashtagIds: Map<String, String>
) = ViewLifeStylePost(
    messageId, postText, poi, address, creatorAvatarUrl, createdAt ?: Date(), id, isLiked, isExpanded,
    latitude, longitude, deleteMentions, creatorNickname, creatorPhoneNumber, creatorUserId, deliveryState,
    likeCount, commentCount, myCommentCount, mentionCount, deleteMentionsUserIds, deleteContents,
    isMine, isCreatedByPostOwner, hashtagIds
)
