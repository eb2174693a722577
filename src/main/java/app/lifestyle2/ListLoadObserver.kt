/*
 * Hands a loaded list of posts to the view model: it is merged through mergePostList when pageId
 * is null and appended through appendPosts otherwise.
 */
package app.lifestyle2

import app.view.ViewLifeStylePost

class ListLoadObserver(
    private val pageId: Int?,
    private val viewModel: PostFeedViewModel
) : (List<ViewLifeStylePost>) -> Unit {
    override operator fun invoke(value: List<ViewLifeStylePost>) {
        if (pageId == null) {
            viewModel.mergePostList(value)
        }
        else {
            viewModel.appendPosts(value)
        }
    }
}
