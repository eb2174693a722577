package app.callbacks2

/** Shows the error of a room step through the view model's error handling (a toast or the network alert). */
internal class ShowErrorFunctionSix(private val owner: ChatViewModel2) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = owner.handleError(error)
}
