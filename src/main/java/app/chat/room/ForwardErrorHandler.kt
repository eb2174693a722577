package app.chat.room

internal class ForwardErrorHandler(val viewModel: ListViewModel) : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        // Logs the error first, then posts it as the one-shot error event.
        g50.a_2.a.e(it)
        viewModel.errorEvent.value = it
    }
}
