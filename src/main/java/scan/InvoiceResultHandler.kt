/*
 * Posts a loaded invoice as ShowInvoice, which the state observer shows in a bottom sheet.
 */
package scan

import domain.model.invoice.Invoice

class InvoiceResultHandler(private val viewModel: ScanViewModel):(Invoice)->Unit{
    override fun invoke(invoice: Invoice) {
        viewModel.scanState.postValue(ScanState.ShowInvoice(invoice))
    }
}
