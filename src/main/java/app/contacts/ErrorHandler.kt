/*
 * Forwards each throwable it receives to the view model's handleThrowable.
 */
package app.contacts

internal class ErrorHandler(private val viewModel: SearchContactNetworkViewModel) :
  (Throwable) -> Unit {

  override fun invoke(e: Throwable) {
    viewModel.handleThrowable(e)
  }
}
