package invoice

import app.invoice.detail.InvoiceViewModel
import app.model.InvoiceGalbeMex

/** Publishes the invoice's prizes; the detail screen queues a prize dialog for each. */
class InvoicePrizeLoadedHandler(private val viewModel: InvoiceViewModel) : (List<InvoiceGalbeMex>) -> Unit {
    override fun invoke(prizes: List<InvoiceGalbeMex>) {
        viewModel.mutableInvoiceList.value = prizes
    }
}
