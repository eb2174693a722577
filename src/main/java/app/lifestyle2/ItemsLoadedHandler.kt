/*
 * Handles one loaded page of posts for PostFeedViewModel. With no tabId, it publishes the first
 * post's media thumbnails and merges the page into the list. With a tabId, it appends the page
 * instead.
 */
package app.lifestyle2

import androidx.lifecycle.i
import app.view.ViewLifeStylePost

class ItemsLoadedHandler(
        private val tabId: Int?, private val viewModel: PostFeedViewModel
) : (List<ViewLifeStylePost>) -> Unit {
    override fun invoke(posts: List<ViewLifeStylePost>) {
        if (tabId == null) {
            val firstPost = posts.firstOrNull()
            firstPost?.media?.let {
                // Prefer the thumbnail and fall back to the full media URL
                val thumbnails = it.map { media ->
                    media.thumbnail.ifEmpty {
                        media.url
                    }
                }
                viewModel._hashtagListLiveData.i(thumbnails)
            }
            viewModel.mergePostList(posts)
        } else {
            viewModel.appendPosts(posts)
        }
        // In either branch, an empty page sets canLoadMore to false, while a non-empty page leaves
        // the flag unchanged.
        if (posts.isEmpty()) {
            viewModel.canLoadMore = false
        }
    }
}
