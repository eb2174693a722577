package ir

/** Forwards the error to the view model's error handler. */
class GenericErrorHandler(
    val viewModel: AddFriendViewModel
) : Function1<Throwable, Unit> {

    /**
     * No filtering here; every Throwable goes to handleError unchanged.
     */
    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
