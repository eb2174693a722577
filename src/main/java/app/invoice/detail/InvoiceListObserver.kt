/*
 * Posts each received prize-detail list unchanged to the view model's invoiceList live data.
 */
package app.invoice.detail

import app.model.InvoiceGalbeMex

class InvoiceListObserver(private val viewModel: InvoiceViewModel) : Function1<List<InvoiceGalbeMex>, Unit> {
    override fun invoke(prizeDetails: List<InvoiceGalbeMex>) {
        viewModel.mutableInvoiceList.postValue(prizeDetails)
    }
}
