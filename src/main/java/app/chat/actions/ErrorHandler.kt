package app.chat.actions

internal class ErrorHandler(private val viewModel: ChatInfoViewModel) : (Throwable) -> Unit {
    /**
     * Uses the one-argument handleThrowable, unlike loadChannels, which passes false.
     */
    override fun invoke(it: Throwable) = viewModel.handleThrowable(it)
}
