/*
 * Sends any Throwable it receives to the view model's handleThrowable.
 */
package app.invoice.detail

class InvoiceErrorCallback(val viewModel: InvoiceViewModel2) : (Throwable) -> Unit {

    override fun invoke(p0: Throwable) {
        viewModel.handleThrowable(p0)
    }
}
