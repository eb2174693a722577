/*
 * Lets DiffUtil compare two lists of pending invoices. Two rows are treated as the same invoice
 * when their invoiceNo matches, and they are redrawn only when the objects are not equal.
 */
package app.prize

import androidx.recyclerview.widget.DiffUtil
import app.model.PendingInvoice

class InvoiceDiffCallback(
        val oldList: ArrayList<PendingInvoice>,
        val newList: List<PendingInvoice>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].invoiceNo == newList[newItemPosition].invoiceNo

    /**
     * Only checked for pairs that already share an invoiceNo, using the model's equals.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size

}
