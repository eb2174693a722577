/*
 * canLoadMore becomes true for a non-empty batch and false for an empty one.
 */
package app.lifestyle2

internal class SetHasPostsFlag(
    private val viewModel: PostFeedViewModel
) : (List<*>) -> Unit {
    override fun invoke(posts: List<*>) {
        viewModel.canLoadMore = posts.isNotEmpty()
    }
}
