package app.prize

import app.model.HistoryInvoice
import w3.n2_2

class ListStateForwarder(private val viewModel: ReceiptListViewModel) : (n2_2<HistoryInvoice>) -> Unit {
    /**
     * Passes each paging snapshot unchanged into viewModel.pagingData.
     */
    override fun invoke(it: n2_2<HistoryInvoice>) {
        viewModel.pagingData.k(it)
    }
}
