/*
 * Hands an emitted Throwable to the view model's throwable handler.
 */
package app.lifestyle.detail


class ErrorHandlerLambda(private val viewModel: LifeStyleListViewModel) : (Any?) -> Unit {
    override fun invoke(p1 : Any?) {
        viewModel.handleThrowable(p1 as Throwable)
    }
}
