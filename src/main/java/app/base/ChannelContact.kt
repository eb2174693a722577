package app.base

/** A lifestyle notification or a new post turns on the main screen's lifestyle badge. */
internal class ChannelContact(private val viewModel: MainViewModel) : (Any?) -> Unit {
    override fun invoke(event: Any?) = viewModel.isConnected.postValue(true)
}

/** Only a published post passes to the badge (the stream is built from one event class). */
internal object ChannelMessageFilter : (Any?) -> Any? {
    override fun invoke(it: Any?) = it is event.PostCreatedEvent
}

/** Logs a failure of the main view model's event streams. */
internal object ErrorHandler : (Any?) -> Unit {
    override fun invoke(error: Any?) = ErrorLogger(error as Throwable)
}
