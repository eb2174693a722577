package app.chat.channel

/**
 * Forwards every throwable to handleThrowable, with no IOException special case.
 */
class ErrorHandler(private val viewModel: ChannelViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.handleThrowable(it)
    }
}
