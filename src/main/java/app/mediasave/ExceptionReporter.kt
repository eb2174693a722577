/*
 * Returns a callback that hands each Throwable to the view model's handleThrowable.
 */
package app.mediasave

fun ProductListViewModel.ExceptionReporter() = { error: Throwable ->
    handleThrowable(error)
}
