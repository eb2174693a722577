/*
 * Tells DiffUtil how old and new contact rows relate. Rows are matched by class and their contents
 * compared by equality.
 */
package contacts

import androidx.recyclerview.widget.DiffUtil
import app.model.Channel
import app.model.Contact
import app.model.ContactListItem

class ContactDiffCallback(
    val oldList: List<ContactListItem>,
    val newList: List<ContactListItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Groups, contacts and headers compare with equals. The two marker items carry no state, so
     * any two of the same kind match, and mixed classes never match.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            oldItem is Channel && newItem is Channel -> oldItem == newItem
            oldItem is Contact && newItem is Contact -> oldItem == newItem
            oldItem is HeaderItem && newItem is HeaderItem -> oldItem == newItem
            oldItem is ContactPermissionItem && newItem is ContactPermissionItem -> true
            oldItem is PlaceholderItem && newItem is PlaceholderItem -> true
            else -> false
        }
    }

    /**
     * Any two items of the same class count as the same item. DiffUtil therefore reports a
     * differing contact or group as a change in place rather than a move. Mixed classes fall back
     * to equals.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            oldItem is Channel && newItem is Channel -> true
            oldItem is Contact && newItem is Contact -> true
            oldItem is HeaderItem && newItem is HeaderItem -> true
            oldItem is ContactPermissionItem && newItem is ContactPermissionItem -> true
            oldItem is PlaceholderItem && newItem is PlaceholderItem -> true
            else -> oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
