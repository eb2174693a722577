package app.prize

import app.model.InvoicePrizes

class InvoiceListHandler(
        /** The view model that owns the prize list. */
        val viewModel: ReceiptListViewModel
) : (List<InvoicePrizes>?) -> Unit {
    override fun invoke(it: List<InvoicePrizes>?) {
        // Null is forwarded as is, so prizeList observers can receive null.
        viewModel.prizeListLiveData.postValue(it)
    }
}
