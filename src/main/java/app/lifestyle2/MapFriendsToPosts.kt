/*
 * Converts the posts stored at construction into view posts, one per post and in the same order.
 * The contact list given to invoke is used only for the per-post flags. Fields are copied by name,
 * except that summary and content both come from abstract and textState is always TextStateEdited.
 */
package app.lifestyle2

import app.lifestyle.LifeStylePost
import app.model.Contact
import app.view.TextState
import app.view.ViewLifeStylePost

internal class MapFriendsToPosts(
    private val userId: Int,
    private val friends: List<LifeStylePost>
) : (List<Contact>) -> List<ViewLifeStylePost> {
    override fun invoke(friendList: List<Contact>): List<ViewLifeStylePost> {
        // isLoggedInUser is true when any contact has the post's userId, and
        // implementPlayerListener is true when the author is the constructor's userId. For
        // example, with userId 7 and contacts 3 and 7, a post by 7 gets both flags true, and a
        // post by 3 gets only isLoggedInUser.
        return friends.map { post ->
            ViewLifeStylePost(
                summary = post.`abstract`,
                avatarUrl = "",
                poi = post.poi,
                address = post.address,
                content = post.`abstract`,
                createdAt = post.createdAt,
                postId = post.postId,
                isLike = post.isLike,
                isShowMore = post.isShowMore,
                latitude = post.latitude,
                longitude = post.longitude,
                mentions = post.mentions,
                nickname = post.nickname,
                phone = post.phone,
                userId = post.userId,
                textState = TextState.TextStateEdited,
                likeCount = post.likeCount,
                commentCount = post.commentCount,
                comments = post.comments,
                mentionCount = post.mentionCount,
                mentionUserIds = post.mentionUserIds,
                media = post.media,
                isLoggedInUser = friendList.any { it.userId == post.userId },
                implementPlayerListener = post.userId == userId,
                hashtagIds = post.hashtagIds
            )
        }
    }
}
