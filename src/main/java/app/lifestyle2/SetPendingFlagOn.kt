/*
 * Sets canLoadMore to true whatever the list holds, even when it is empty.
 */
package app.lifestyle2

internal class SetPendingFlagOn(
    private val viewModel: PostFeedViewModel
) : (List<*>) -> Unit {
    override fun invoke(posts: List<*>) {
        viewModel.canLoadMore = true
    }
}
