/*
 * Forwards any search failure to the view model's throwable handling.
 */
package app.selrolin

class HandleSearchError(val viewModel: ReceiveSharedViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.handleThrowable(throwable)
    }
}
