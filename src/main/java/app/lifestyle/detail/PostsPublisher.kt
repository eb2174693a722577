/*
 * Publishes each received item list to commentPage as a pair with the isRefresh flag fixed when
 * this publisher was built.
 */
package app.lifestyle.detail

import app.view.LifeStyleCommentItem
import channel.ChannelDetailsHolder

internal class PostsPublisher(
    private val viewModel: LifeStylePostDetailViewModel,
    private val isRefresh: Boolean
) : (List<LifeStyleCommentItem>) -> Unit {
    override fun invoke(list: List<LifeStyleCommentItem>) {
        viewModel.commentPage.value = Pair(isRefresh, list)
    }
}
