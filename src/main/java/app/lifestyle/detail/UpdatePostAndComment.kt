/*
 * Holds the rows of the post detail list, the post first and its comments after it, plus flags for
 * an added or removed comment that default to false. from builds the list from a loaded
 * LifeStylePostDetail by mapping it into one ViewLifeStylePost followed by one
 * ViewLifeStylePostComment per comment, in their original order.
 */
package app.lifestyle.detail

import app.lifestyle.LifeStylePostDetail
import app.lifestyle.Mention
import app.listener.ItemConsumer
import app.model.User
import app.view.LifeStyleCommentItem
import app.view.TextState
import app.view.ViewLifeStylePost
import app.view.ViewLifeStylePostComment

data class UpdatePostAndComment(
    val items: List<LifeStyleCommentItem>,
    val isAddComment: Boolean = false,
    val isRemoveComment: Boolean = false
) {
    companion object {
        /** The list for [detail] as [profile] sees it: the post is theirs when its author is [myId]. */
        fun from(
            profile: User,
            detail: LifeStylePostDetail,
            myId: Int,
            mentionColor: Int,
            callback: ItemConsumer<Mention>
        ): UpdatePostAndComment {
            // A missing createdAt becomes the current time. The content is passed twice, the post
            // starts in TextStateIdle with an empty list and two false flags, and the ownership
            // argument is true only when detail.userId equals myId.
            val post = ViewLifeStylePost(
                detail.content, detail.content, detail.poi, detail.address, detail.avatarUrl,
                detail.createdAt ?: java.util.Date(), detail.postId, detail.isLike, false,
                detail.latitude, detail.longitude, detail.mentions, detail.nickname, detail.phone,
                detail.userId, TextState.TextStateIdle, detail.likeCount, detail.commentCount,
                emptyList(), detail.mentionCount, detail.mentionUserIds, detail.media,
                false, detail.userId == myId, detail.hashtagIds
            )
            val comments = detail.comments.map {
                ViewLifeStylePostComment(it.avatarUrl, it.content, it.commentId, it.nickname, it.phone, it.userId, it.hashtagIds)
            }
            // A detail with two comments gives three rows: the post at index 0, then the comments.
            // Both flags stay false.
            return UpdatePostAndComment(listOf<LifeStyleCommentItem>(post) + comments)
        }
    }
}
