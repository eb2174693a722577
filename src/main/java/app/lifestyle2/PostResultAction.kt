/*
 * Wraps each loaded post list in a PostListResult, together with the isRefresh flag fixed at
 * construction, and hands it to the view model's postListResult through k.
 */
package app.lifestyle2

import app.view.ViewLifeStylePost
import androidx.lifecycle.k
import result.PostListResult

class PostResultAction(
    private val viewModel: PostFeedViewModel,
    private val isRefresh: Boolean
) : (List<ViewLifeStylePost>) -> Unit {
    override operator fun invoke(value: List<ViewLifeStylePost>) {
        viewModel.postListResult.k(PostListResult(isRefresh, value))
    }
}
