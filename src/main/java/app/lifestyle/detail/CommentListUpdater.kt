/*
 * Maps a page of loaded comments into ViewLifeStylePostComment rows and assigns them to postItems.
 * Each comment goes through e0_2.g with maxLength and the mention consumer before its fields are
 * copied into the row.
 */
package app.lifestyle.detail

import androidx.compose.ui.platform.e0_2
import app.lifestyle.LifeStylePostComment
import app.lifestyle.Mention
import app.listener.ItemConsumer
import app.view.ViewLifeStylePostComment

class CommentListUpdater(
    private val viewModel: LifeStylePostDetailViewModel,
    private val maxLength: Int,
    private val commentConsumer: ItemConsumer<Mention>
) : (List<LifeStylePostComment>) -> Unit {
    override fun invoke(comments: List<LifeStylePostComment>) {
        val hasComments = comments.isNotEmpty()
        // True for a non-empty page and false for an empty one, so an empty page stops
        // LoadMoreCommentsScrollListener from requesting more.
        viewModel.isFirstLoad = hasComments
        viewModel.postItems.value = comments.map { e0_2.g(it, maxLength, commentConsumer).run {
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
    }
}
