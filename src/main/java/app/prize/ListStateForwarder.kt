/*
 * Posts each paged receipt list to the view model's resultLiveData; postValue lets this run from
 * any thread.
 */
package app.prize

import app.model.HistoryInvoice
import androidx.paging.PagedList

class ListStateForwarder(private val viewModel: ReceiptListViewModel) : (PagedList<HistoryInvoice>) -> Unit {
    override fun invoke(it: PagedList<HistoryInvoice>) {
        viewModel.resultLiveData.postValue(it)
    }
}
