package app.lifestyle2

class SetHasContentFlag(private val viewModel: PostFeedViewModel) : (List<Any>) -> Unit {
    /**
     * An empty list sets canLoadMore to false. Any item sets it to true.
     */
    override fun invoke(items: List<Any>) {
        viewModel.canLoadMore = items.isNotEmpty()
    }
}
