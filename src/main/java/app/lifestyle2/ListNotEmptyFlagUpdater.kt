/*
 * Sets canLoadMore from a result list: true when it has items, false when it is empty.
 */
package app.lifestyle2

class ListNotEmptyFlagUpdater(private val viewModel: PostFeedViewModel): Function1<List<*>, Unit> {
    override fun invoke(list: List<*>) {
        viewModel.canLoadMore  = list.isNotEmpty()
    }
}
