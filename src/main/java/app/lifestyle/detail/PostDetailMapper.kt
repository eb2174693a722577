/*
 * Builds the detail screen's item list and title from the loaded contacts, post and comments.
 * Comments become ViewLifeStylePostComment rows through e0_2.g with index and the mention
 * consumer. The post becomes one ViewLifeStylePost placed after all comments. The post author's
 * nickname is returned as the second value, which PostVisibilityHandler puts into titleState.
 */
package app.lifestyle.detail

import androidx.compose.ui.platform.e0_2
import app.lifestyle.LifeStylePostComment
import app.lifestyle.LifeStylePostDetail
import app.lifestyle.Mention
import app.listener.ItemConsumer
import app.model.Contact
import app.view.TextState
import app.view.LifeStyleCommentItem as ViewLifeStyleItem
import app.view.ViewLifeStylePost
import app.view.ViewLifeStylePostComment

class PostDetailMapper(
    private val postId: Int,
    private val index: Int,
    private val commentConsumer: ItemConsumer<Mention>
) : (Pair<List<Contact>, Pair<LifeStylePostDetail, List<LifeStylePostComment>>>) -> Pair<List<ViewLifeStyleItem>, String?> {
    override fun invoke(pair: Pair<List<Contact>, Pair<LifeStylePostDetail, List<LifeStylePostComment>>>): Pair<List<ViewLifeStyleItem>, String?> {
        val contacts = pair.first
        val postDetail = pair.second.first
        val comments = pair.second.second
        val userIdList = contacts.map(Contact::userId)
        // True when the author's userId appears among the contacts' userIds; for example, contacts
        // with ids 3 and 7 and an author of 7 give true. An empty contact list always gives false.
        val isMyPost = userIdList.contains(postDetail.userId)
        // Compares the postId given to this mapper with the author's userId, not with the post's
        // own id.
        val isMyPost2 = (postId == postDetail.userId)
        // The post row is appended after the comments, so it is always the last item and exactly
        // one ViewLifeStylePost is present; it starts collapsed with an idle delivery state.
        return Pair(
            comments.map { e0_2.g(it, index, commentConsumer).run {
                ViewLifeStylePostComment(
                    avatarUrl,
                    content,
                    commentId,
                    nickname,
                    phone,
                    userId,
                    hashtagIds
                )
            } }
                    + listOf(ViewLifeStylePost(
                messageId = "",
                postText = postDetail.content,
                poi = postDetail.poi,
                address = postDetail.address,
                creatorAvatarUrl = postDetail.avatarUrl,
                createdAt = postDetail.createdAt,
                id = postDetail.postId,
                isLiked = postDetail.isLike,
                isExpanded = false,
                latitude = postDetail.latitude,
                longitude = postDetail.longitude,
                deleteMentions = postDetail.mentions,
                creatorNickname = postDetail.nickname,
                creatorPhoneNumber = postDetail.phone,
                creatorUserId = postDetail.userId,
                deliveryState = TextState.TextStateIdle,
                likeCount = postDetail.likeCount,
                commentCount = postDetail.commentCount,
                myCommentCount = postDetail.comments,
                mentionCount = postDetail.mentionCount,
                deleteMentionsUserIds = postDetail.mentionUserIds,
                deleteContents = postDetail.media,
                isMine = isMyPost,
                isCreatedByPostOwner = isMyPost2,
                hashtagIds = postDetail.hashtagIds
            ))
        ,
        postDetail.nickname
        )
    }
}
