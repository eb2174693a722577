/*
 * Sets canLoadMore to whether the received list has any items, so an empty list sets it to false.
 */
package app.lifestyle2

class PoiListLoadingFlagSetter(private val viewModel: PostFeedViewModel): Function1<List<*>, Unit> {
    override fun invoke(list: List<*>) {
        viewModel.canLoadMore = list.isNotEmpty()
    }
}
