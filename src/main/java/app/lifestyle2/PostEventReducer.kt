/*
 * Applies feed events to the view model's post list. Each handled case reads the list through d,
 * finds the first post with a matching postId, edits that same list object in place and passes it
 * to i. Nothing changes and i is not called in these cases: d returns null, the postId is not in
 * the list, an added comment is already present, a removed comment is absent, or the event type is
 * not handled.
 */
package app.lifestyle2

import androidx.lifecycle.d
import androidx.lifecycle.i
import app.event.FeedEvent
import app.lifestyle.LifeStylePostComment

internal class PostEventReducer(
    private val viewModel: PostFeedViewModel
) : (FeedEvent) -> Unit {
    override fun invoke(event: FeedEvent) {
        when (event) {
            is FeedEvent.PostChanged -> {
                val post = event.post
                val currentList = viewModel.postListLiveData.d() ?: return
                // The whole post object is replaced; nothing from the old entry is kept.
                val index = currentList.indexOfFirst { it.postId == post.postId }
                if (index != -1) {
                    currentList[index] = post
                    viewModel.postListLiveData.i(currentList)
                }
            }
            is FeedEvent.PostDeleted,
            is FeedEvent.PostRemoved -> {
                val currentList = viewModel.postListLiveData.d() ?: return
                val index = currentList.indexOfFirst { it.postId == event.postId }
                if (index != -1) {
                    // Only the first match is removed, and later posts shift down one place.
                    currentList.removeAt(index)
                    viewModel.postListLiveData.i(currentList)
                }
            }
            is FeedEvent.CommentAdded -> {
                val currentList = viewModel.postListLiveData.d() ?: return
                val index = currentList.indexOfFirst { it.postId == event.postId }
                if (index != -1) {
                    val oldPost = currentList[index]
                    // Skipping a commentId that is already present stops a repeated event from
                    // raising commentCount again.
                    if (oldPost.comments.none { it.commentId == event.comment.commentId }) {
                        // For example, commentCount 2 becomes 3. The new comment's content comes
                        // from toString and mentions are left empty. The list is then re-sorted by
                        // CommentOrderComparator instead of leaving the new comment last.
                        val updatedPost = oldPost.copy(
                            commentCount = oldPost.commentCount + 1,
                            comments = (oldPost.comments + LifeStylePostComment(
                                avatarUrl = event.comment.avatarUrl,
                                content = event.comment.content.toString(),
                                commentId = event.comment.commentId,
                                nickname = event.comment.nickname,
                                phone = event.comment.phone,
                                userId = event.comment.userId,
                                mentions = emptyList(),
                                hashtagIds = event.comment.hashtagIds
                            )).sortedWith(CommentOrderComparator()).toList()
                        )
                        currentList[index] = updatedPost
                        viewModel.postListLiveData.i(currentList)
                    }
                }
            }
            is FeedEvent.CommentRemoved -> {
                val currentList = viewModel.postListLiveData.d() ?: return
                val index = currentList.indexOfFirst { it.postId == event.postId }
                if (index != -1) {
                    val oldPost = currentList[index]
                    // The count drops only if the comment is present, so commentCount 3 becomes 2
                    // once and a repeated removal is ignored.
                    if (oldPost.comments.any { it.commentId == event.commentId }) {
                        val updatedPost = oldPost.copy(
                            commentCount = oldPost.commentCount - 1,
                            comments = oldPost.comments.filter { it.commentId != event.commentId }
                        )
                        currentList[index] = updatedPost
                        viewModel.postListLiveData.i(currentList)
                    }
                }
            }
            is FeedEvent.PostLikeToggled -> {
                val list = viewModel.postListLiveData.d() ?: return
                val index = list.indexOfFirst { it.postId == event.postId }
                if (index != -1) {
                    val item = list[index]
                    val oldLike = item.isLike
                    val oldCount = item.likeCount
                    // Flips isLike and moves likeCount with it: liked with 5 becomes unliked with
                    // 4, and unliked with 5 becomes liked with 6.
                    list[index] =
                        item.copy(
                            isLike = !oldLike,
                            likeCount = if (!oldLike) oldCount + 1 else oldCount - 1
                        )
                    viewModel.postListLiveData.i(list)
                }
            }
            else -> Unit
        }
    }
}
