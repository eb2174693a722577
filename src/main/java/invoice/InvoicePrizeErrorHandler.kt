package invoice

import app.invoice.detail.InvoiceViewModel

/** A failed prize fetch goes to the view model's error handling. */
class InvoicePrizeErrorHandler(private val viewModel: InvoiceViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
