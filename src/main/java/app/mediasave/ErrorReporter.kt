/*
 * Returns a callback that hands each Throwable to the view model's handleThrowable.
 */
package app.mediasave

fun ProductListViewModel.ErrorReporter() = { error: Throwable ->
    handleThrowable(error)
}
