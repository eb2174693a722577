/*
 * DiffUtil callback over two member snapshots: rows match by memberId and are redrawn when
 * ViewMember equality differs.
 */
package app.group.members

import androidx.recyclerview.widget.DiffUtil
import app.view.ViewMember

class MemberDiffCallback(
    private val oldList: List<ViewMember>,
    private val newList: List<ViewMember>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Matching by id lets a changed member update in place rather than being removed and
        // reinserted.
        return oldList[oldItemPosition].memberId == newList[newItemPosition].memberId
    }
}
