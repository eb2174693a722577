/*
 * Hands incoming posts to the view model's mapPostsWithUserId and returns its result as is.
 */
package app.lifestyle2

import app.view.ViewLifeStylePost

internal class MergeIncomingPosts(
    private val viewModel: PostFeedViewModel
) : (List<ViewLifeStylePost>) -> List<ViewLifeStylePost> {
    override fun invoke(posts: List<ViewLifeStylePost>): List<ViewLifeStylePost> {
        return viewModel.mapPostsWithUserId(posts)
    }
}
