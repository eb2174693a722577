/*
 * Publishes the first invoice of a non-empty list to the view model and clears its loading and
 * error flags.
 */
package app.invoice.detail

import app.model.InvoiceDetail

class InvoiceListCallback(val viewModel: InvoiceViewModel2) : (List<InvoiceDetail>) -> Unit {

    override fun invoke(list: List<InvoiceDetail>) {
        val hasData = !list.isEmpty()
        // Set before the empty check, so an empty list lets later fetch errors raise the error
        // flag.
        viewModel.hasLoadedData = hasData
        if (hasData) {
            val invoice =
                list.first()
            viewModel.mutableInvoices.postValue(invoice)
            viewModel.mutableLoading.postValue(false)
            viewModel.mutableError.postValue(false)
        }
    }
}
