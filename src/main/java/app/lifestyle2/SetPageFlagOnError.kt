package app.lifestyle2

class SetPageFlagOnError(private val viewModel: PostFeedViewModel) : (Throwable) -> Unit {
    /**
     * Any Throwable sets canLoadMore to true. An error never turns it off.
     */
    override fun invoke(throwable: Throwable) {
        viewModel.canLoadMore = true
    }
}
