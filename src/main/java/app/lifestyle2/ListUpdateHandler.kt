/*
 * Passes the posts found among the rows to the view model: merged when there is no page number,
 * appended otherwise. An empty result turns off further loading.
 */
package app.lifestyle2

internal class ListUpdateHandler(private val pageNumber: Int?, private val host: PostFeedViewModel) : (List<Any>) -> Unit {
    override fun invoke(rows: List<Any>) {
        if (pageNumber == null) host.mergePostList(rows.filterIsInstance<app.view.ViewLifeStylePost>()) else host.appendPosts(rows.filterIsInstance<app.view.ViewLifeStylePost>())
        // Checked on the rows before filtering, so a non-empty result that holds no posts leaves
        // loading on.
        if (rows.isEmpty()) host.canLoadMore = false
    }
}
