package app.chat

internal class ErrorPublisher(val viewModel: ChatMainViewModel): (Throwable) -> Unit {
    /**
     * Forwards every failure to error unchanged; nothing is filtered out.
     */
    override fun invoke(it: Throwable) {
        viewModel.error.k(it)
    }
}
