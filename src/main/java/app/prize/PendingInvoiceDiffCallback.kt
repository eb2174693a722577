/*
 * Lets DiffUtil compare two snapshots of pending receipts position by position, matching rows on
 * invoice number.
 */
package app.prize

import androidx.recyclerview.widget.DiffUtil
import app.model.PendingInvoice

/** Diffs the pending receipts: the same invoice number is the same row. */
class PendingInvoiceDiffCallback(
    private val oldItems: List<PendingInvoice>,
    private val newItems: List<PendingInvoice>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].invoiceNo == newItems[newItemPosition].invoiceNo

    /**
     * Compares whole items with equals. A row whose invoice number matches but whose other
     * equals-relevant values differ is rebound in place, not removed and reinserted.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
