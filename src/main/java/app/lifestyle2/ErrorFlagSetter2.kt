/*
 * Error callback that sets the view model's canLoadMore flag to true for any throwable.
 */
package app.lifestyle2

class ErrorFlagSetter2(private val viewModel: PostFeedViewModel): Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.canLoadMore = true
    }
}
