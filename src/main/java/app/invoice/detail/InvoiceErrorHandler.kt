/*
 * Passes each received throwable straight to the view model's handleThrowable.
 */
package app.invoice.detail

class InvoiceErrorHandler(private val viewModel: InvoiceViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.handleThrowable(throwable)
    }
}
