/*
 * Compares two contact lists for DiffUtil. Two rows are the same item when their user ids match.
 * They are unchanged only when the whole entries are equal by ==.
 */
package app.newgroup.contacts

import androidx.recyclerview.widget.DiffUtil
import app.model.SelectableContact

class ContactDiffCallback(
    val oldList: ArrayList<SelectableContact>,
    val newList: List<SelectableContact>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].contact.userId == newList[newItemPosition].contact.userId
    }
}
