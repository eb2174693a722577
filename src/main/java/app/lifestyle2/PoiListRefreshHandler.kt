/*
 * Merges the loaded posts into the view model on a refresh and appends them otherwise.
 */
package app.lifestyle2

import app.view.ViewLifeStylePost

class PoiListRefreshHandler(
    private val viewModel: PostFeedViewModel,
    private val refresh: Boolean
): Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        val posts = result as List<ViewLifeStylePost>
        if (refresh) {
            viewModel.mergePostList(posts)
        } else {
            viewModel.appendPosts(posts)
        }
        // An empty result sets canLoadMore to false, while a non-empty result leaves the flag as
        // it was.
        if (posts.isEmpty()) viewModel.canLoadMore = false
    }
}
