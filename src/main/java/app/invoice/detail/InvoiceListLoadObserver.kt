/*
 * Records whether any invoices arrived. If some did, it posts the first one and clears the loading
 * and error flags; an empty list only sets hasInvoices to false.
 */
package app.invoice.detail

import app.model.InvoiceDetail

class InvoiceListLoadObserver(private val viewModel: InvoiceViewModel) : Function1<List<InvoiceDetail>, Unit> {
    override fun invoke(invoiceDetails: List<InvoiceDetail>) {
        viewModel.hasInvoices = invoiceDetails.isNotEmpty()
        if (viewModel.hasInvoices) {
            viewModel.mutableInvoice.postValue(invoiceDetails.first())
            viewModel.mutableLoading.postValue(false)
            viewModel.mutableError.postValue(false)
        }
    }
}
