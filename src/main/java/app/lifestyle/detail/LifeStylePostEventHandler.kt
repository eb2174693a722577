/*
 * Applies feed events to the detail screen of one post, matched by postId; events about other
 * posts are ignored. Calls off the main thread are re-posted to the main looper first. Edits,
 * deletion and removal are forwarded through separate live data, while like toggles and comment
 * changes rebuild commentState's list, which holds the post first and its comments after it.
 */
package app.lifestyle.detail

import android.os.Handler
import android.os.Looper
import app.event.FeedEvent
import app.view.ViewLifeStylePost
import app.view.ViewLifeStylePostComment
import app.view.LifeStyleCommentItem as ItemViewLifeStylePost

internal class LifeStylePostEventHandler(
    private val postId: Int,
    private val viewModel: LifeStylePostDetailViewModel
) : (FeedEvent) -> Unit {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun invoke(event: FeedEvent) {
        // commentState.value is set directly below, which LiveData allows only on the main thread,
        // so calls from other threads re-dispatch here.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { invoke(event) }
            return
        }
        when (event) {
            is FeedEvent.PostChanged -> {
                if (event.post.postId == postId) {
                    viewModel.postChangedLive.postValue(event.post)
                }
            }
            is FeedEvent.PostDeleted -> {
                if (event.postId == postId) {
                    viewModel.postDeletedLive.postValue(true)
                }
            }
            is FeedEvent.PostRemoved -> {
                if (event.postId == postId) {
                    viewModel.postRemovedLive.postValue(true)
                }
            }
            is FeedEvent.PostLikeToggled -> {
                if (event.postId == postId) {
                    // Requires a non-null list holding a post; otherwise the cast or first()
                    // throws.
                    val currentItems = viewModel.commentState.value?.items as MutableList<ItemViewLifeStylePost>
                    val post = currentItems.filterIsInstance<ViewLifeStylePost>().first()
                    // Example: a liked post with 10 likes becomes unliked with 9; an unliked one
                    // with 10 becomes liked with 11.
                    val likeCount = post.likeCount + if (post.isLike) -1 else 1
                    val updatedPost = post.copy(isLike = !post.isLike, likeCount = likeCount)
                    // Only the first post and the comments are kept, post first.
                    val newList = listOf(updatedPost) + currentItems.filterIsInstance<ViewLifeStylePostComment>()
                    viewModel.commentState.value = CommentListResult(items = newList)
                }
            }
            is FeedEvent.CommentAdded -> {
                if (event.postId == postId) {
                    val currentItems = viewModel.commentState.value?.items as MutableList<ItemViewLifeStylePost>
                    val posts = currentItems.filterIsInstance<ViewLifeStylePost>()
                    val existingComments = currentItems.filterIsInstance<ViewLifeStylePostComment>()
                    // A commentId already listed is skipped, so a repeated event adds the comment
                    // once.
                    val isDuplicated = existingComments.any {
                        it.commentId == (event as FeedEvent.CommentAdded).comment.commentId
                    }
                    if (!isDuplicated) {
                        // The new comment goes after the posts and before the older comments.
                        val newList = posts.plusElement((event as FeedEvent.CommentAdded).comment)
                        val existingComments1 = currentItems.filterIsInstance<ViewLifeStylePostComment>()
                        val newList1 = newList + existingComments1
                        viewModel.commentState.value = CommentListResult(items = newList1, isAddComment = true)
                    }
                }
            }
            is FeedEvent.CommentRemoved -> {
                if (event.postId == postId) {
                    val currentItems = viewModel.commentState.value?.items as MutableList<ItemViewLifeStylePost>
                    val comments = currentItems.filterIsInstance<ViewLifeStylePostComment>()
                    val isExisting = comments.any {
                        it.commentId == (event as FeedEvent.CommentRemoved).commentId
                    }
                    // Nothing is published when the id is not listed.
                    if (isExisting) {
                        // Keeps every non-comment item and every comment with another id.
                        val newList = currentItems.filter {
                            it !is ViewLifeStylePostComment || it.commentId != (event as FeedEvent.CommentRemoved).commentId
                        }
                        viewModel.commentState.value = CommentListResult(items = newList, isRemoveComment = true)
                    }
                }
            }
        }
    }
}
