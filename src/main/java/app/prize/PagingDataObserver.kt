/*
 * Pushes each new paged list of invoices into the fragment's receipt adapter, then shows the
 * footer only when the list has items and the subtitle only when it is empty.
 */
package app.prize

import app.action.setVisibleOrGone
import app.model.HistoryInvoice
import androidx.paging.PagedList

internal class PagingDataObserver(private val fragment: ReceiptHistoryFragment) : Function1<PagedList<HistoryInvoice>, Unit> {
    override fun invoke(pagedList: PagedList<HistoryInvoice>) {
        fragment.receiptAdapter.submitList(pagedList)
        fragment.receiptAdapter.notifyDataSetChanged()

        fragment.binding.footerView.setVisibleOrGone(pagedList.isEmpty().not())
        fragment.binding.subtitleText.setVisibleOrGone(pagedList.isEmpty())
    }
}
