/*
 * Shows pending invoices as rows with the merchant name, a date and an area. The owner fills the
 * public item list and sets a click handler. Each row's clicks are debounced and delivered on the
 * main thread to onItemClick with that row's invoice, and every such subscription goes into the
 * shared disposables bag.
 */
package app.prize

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.action.debounceOneSecond
import app.model.PendingInvoice
import com.jakewharton.rxbinding2.view.RxView as ViewClicks
import com.google.android.gms.internal.measurement.c2_2
import fv.Schedulers
import gv.DisposableBag
import id.co.velrotro.app.R
import java.util.TimeZone

class ReceiptAdapter : RecyclerView.Adapter<ReceiptAdapter.ReceiptViewHolder>() {
    /**
     * The owner changes this list directly and then notifies the adapter, and getItemCount reads
     * its size.
     */
    val items = arrayListOf<PendingInvoice>()
    val disposables = DisposableBag()
    /**
     * Does nothing until the owner assigns a handler, so any taps before then are ignored.
     */
    var onItemClick: (PendingInvoice) -> Unit = { _ -> }

    class ReceiptViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: AppCompatTextView = view.findViewById(R.id.textTitle)!!
        val subtitle: AppCompatTextView = view.findViewById(R.id.textSubtitle)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiptViewHolder =
        ReceiptViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_receipt_pending, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ReceiptViewHolder, position: Int) {
        val item = items[position]

        holder.title.text = item.merchantName
        // The date is passed with the MM/dd pattern and the UTC zone, so it does not shift with
        // the device zone; the merchant area follows after a space.
        holder.subtitle.text = "${androidx.compose.ui.platform.r_2.q(item.createdAt, pattern = "MM/dd", timeZone = TimeZone.getTimeZone("UTC"))} ${item.merchantArea}"

        c2_2.g(
            ViewClicks.clicks(holder.itemView)
                .debounceOneSecond()
                .observeOn(Schedulers.mainThread())
                .subscribe { onItemClick(item) },
            disposables,
        )
    }
}
