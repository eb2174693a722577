/*
 * Tells DiffUtil how two blocked-user lists differ. Rows are the same user when userId matches,
 * and unchanged only when the whole objects are equal. A new nickname on the same userId therefore
 * shows as a change, not a removal and insertion.
 */
package app.blockedlist

import androidx.recyclerview.widget.DiffUtil
import app.model.BlockedUser

class BlockedListDiffCallback(
    private val oldList: ArrayList<BlockedUser>,
    private val newList: List<BlockedUser>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].userId == newList[newItemPosition].userId
    }

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size

}
