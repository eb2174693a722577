/*
 * Binds paged receipt-history invoices into rows. Each row fills four text fields from the
 * invoice's transaction date, merchant name, total and merchant area, and sets an icon from its
 * monthly status. A header layout appears above each row whose month key differs from the row
 * before it. Views come from item_receipt_history through DetailInfoBinding and are held by
 * MonthViewHolder. Clicks on a row's first layout are debounced to one second and then go to the
 * onItemClicked callback supplied by the owner.
 */
package app.prize

import com.jakewharton.rxbinding2.view.RxView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.w
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrGone
import app.action.show
import app.binding.DetailInfoBinding
import app.model.HistoryInvoice
import io.reactivex.rxkotlin.subscribeBy
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import androidx.paging.PagedListAdapter

class ReceiptHistoryAdapter(val onItemClicked: (HistoryInvoice) -> Unit) :
    PagedListAdapter<HistoryInvoice, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DetailInfoBinding.bind(
            inflater.inflate(R.layout.item_receipt_history, parent, false)
        )
        return MonthViewHolder(binding)
    }

    /**
     * Clears the holder's disposables when its view is recycled, before the view is bound to
     * another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as MonthViewHolder
        holder.disposables.clear()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MonthViewHolder
        // Placeholder positions that are not loaded yet return null, and those rows are left
        // unbound.
        val item = getItem(position) ?: return
        // A null previous item, such as an unloaded placeholder, also gives a null key. So a
        // loaded row after an unloaded position gets a header.
        val prevYearMonth = if (position > 0) getItem(position - 1)?.transactionDate
            ?.let { it.w("MM/yyyy") } else null
        val yearMonth = getItem(position)?.transactionDate
            ?.let { it.w("MM/yyyy") }
        // A header shows only when this row's "MM/yyyy" key differs from the previous row's. At
        // position 0 the previous key is null, so the first row gets a header whenever its own key
        // is non-null.
        val showYearMonth = prevYearMonth != yearMonth

        with(holder.binding) {
            textSecond.text = item.transactionDate.w("dd/MM")
            textThird.text = item.merchantName
            textFourth.text = item.total
            textFirst.text = item.merchantArea
            c2_2.g(
                RxView.clicks(layoutFirst).debounceOneSecond().subscribeBy(onNext = { onItemClicked(item) }),
                holder.disposables
            )

            // layoutSecond's visibility follows showYearMonth, so it appears only where the month
            // key changes.
            layoutSecond.setVisibleOrGone(showYearMonth)

            val arrow = this.imageFirst
            val textWin = this.textFifth
            val viewPrizeLine = this.dividerSecond
            val imageIcon = this.imageSecond


            // Statuses 0, 2 and 4 differ only in their icon: they show the arrow and pass false to
            // setHiddenOrInvisible for the line and win text. Status 3 shows the line and text and
            // passes true for the arrow. Any other status leaves these four views as an earlier
            // bind set them.
            when (item.monthlyStatus) {
                0 -> {
                    imageIcon.setImageResource(R.drawable.ic_prize_not_yet)
                    viewPrizeLine.setHiddenOrInvisible(false)
                    textWin.setHiddenOrInvisible(false)
                    arrow.show()
                }
                2 -> {
                    imageIcon.setImageResource(R.drawable.ic_expired_prize)
                    viewPrizeLine.setHiddenOrInvisible(false)
                    textWin.setHiddenOrInvisible(false)
                    arrow.show()
                }
                3 -> {
                    imageIcon.setImageResource(R.drawable.ic_win_prize)
                    viewPrizeLine.show()
                    textWin.show()
                    arrow.setHiddenOrInvisible(true)
                }
                4 -> {
                    imageIcon.setImageResource(R.drawable.ic_no_prize)
                    viewPrizeLine.setHiddenOrInvisible(false)
                    textWin.setHiddenOrInvisible(false)
                    arrow.show()
                }
            }
        }

    }

    companion object {
        /**
         * DiffUtil checks areItemsTheSame first, matching rows by invoiceNo. Only for matched
         * pairs does it compare contents with equals, and that result decides whether the row is
         * rebound.
         */
        val diffCallback = object : DiffUtil.ItemCallback<HistoryInvoice>() {
            override fun areContentsTheSame(
                oldItem: HistoryInvoice,
                newItem: HistoryInvoice
            ): Boolean = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: HistoryInvoice,
                newItem: HistoryInvoice
            ): Boolean = oldItem.invoiceNo == newItem.invoiceNo
        }
    }
}
