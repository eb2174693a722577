/*
 * Sends each error to the view model's handleThrowable with false as its second argument.
 */
package app.chat.search

class ErrorLogger(private val viewModel: UserInfoViewModel) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        viewModel.handleThrowable(e, false)
    }
}
