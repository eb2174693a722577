/*
 * Passes every Throwable it receives to the view model's handleThrowable.
 */
package app.contactsearch

class ErrorHandler(private val viewModel: ContactSearchViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.handleThrowable(throwable)
    }
}
