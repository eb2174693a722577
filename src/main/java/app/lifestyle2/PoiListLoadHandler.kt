/*
 * Handles a loaded post list according to the page. With no page number the posts are merged into
 * the view model's list; with a page number they are appended.
 */
package app.lifestyle2

import app.view.ViewLifeStylePost

class PoiListLoadHandler(
    private val page: Int?,
    private val viewModel: PostFeedViewModel
): Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        val posts = result as List<ViewLifeStylePost>
        if (page == null) {
            viewModel.mergePostList(posts)
        } else {
            viewModel.appendPosts(posts)
        }
    }
}
