package app.invoice.detail

import app.model.InvoiceDetail
import mw.u_2

class InvoiceListCallback(val viewModel: InvoiceViewModel2) : (List<InvoiceDetail>) -> Unit {

    override fun invoke(list: List<InvoiceDetail>) {
        // An empty list leaves loading and error untouched and only resets hasLoadedData to false.
        val hasData = !list.isEmpty()
        viewModel.hasLoadedData = hasData
        if (hasData) {
            val invoice =
                u_2.u0(list)
            viewModel.mutableInvoices.setValue(invoice)
            viewModel.mutableLoading.setValue(false)
            viewModel.mutableError.setValue(false)
        }
    }
}
