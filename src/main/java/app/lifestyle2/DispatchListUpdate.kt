/*
 * Sends a loaded post list to the view model: with a null page it merges the list, and with any
 * page number it appends the list.
 */
package app.lifestyle2

import app.view.ViewLifeStylePost

internal class DispatchListUpdate(
    private val page: Int?,
    private val viewModel: PostFeedViewModel
) : (List<ViewLifeStylePost>) -> Unit {
    override fun invoke(posts: List<ViewLifeStylePost>) {
        if (page == null) {
            viewModel.mergePostList(posts)
        } else {
            viewModel.appendPosts(posts)
        }
    }
}
