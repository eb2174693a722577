/*
 * Converts LifeStylePost2 items into view posts, one per item and in the same order, with no
 * contact lookup. summary takes abstract, and textState is always TextStateEdited.
 */
package app.lifestyle2

import app.lifestyle.LifeStylePost2
import app.view.TextState
import app.view.ViewLifeStylePost

internal object MapLifestylePostsToPosts : (List<LifeStylePost2>) -> List<ViewLifeStylePost> {
    override fun invoke(myLifeStylePostList: List<LifeStylePost2>): List<ViewLifeStylePost> {
        // Unlike the friends mapping, content comes from content and isShowMore from isHidden, so
        // a hidden item arrives with isShowMore true. isLoggedInUser is always false and
        // implementPlayerListener is always true.
        return myLifeStylePostList.map { item ->
            ViewLifeStylePost(
                summary = item.`abstract`,
                avatarUrl = "",
                poi = item.poi,
                address = item.address,
                content = item.content,
                createdAt = item.createdAt,
                postId = item.postId,
                isLike = item.isLike,
                isShowMore = item.isHidden,
                latitude = item.latitude,
                longitude = item.longitude,
                mentions = item.mentions,
                nickname = item.nickname,
                phone = item.phone,
                userId = item.userId,
                textState = TextState.TextStateEdited,
                likeCount = item.likeCount,
                commentCount = item.commentCount,
                comments = item.comments,
                mentionCount = item.mentionCount,
                mentionUserIds = item.mentionUserIds,
                media = item.media,
                isLoggedInUser = false,
                implementPlayerListener = true,
                hashtagIds = item.hashtagIds
            )
        }
    }
}
