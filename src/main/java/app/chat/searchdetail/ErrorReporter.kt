/*
 * Sends each throwable it receives to the search view model's handleThrowable.
 */
package app.chat.searchdetail

class ErrorReporter(private val viewModel: SearchChatViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.handleThrowable(it)
    }
}
