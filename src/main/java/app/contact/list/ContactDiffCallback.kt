/*
 * Describes to DiffUtil how two lists of selectable forward channels differ, so RecyclerView can
 * animate changes instead of redrawing everything. Rows count as the same entry when their integer
 * keys match. They count as unchanged when the two objects compare equal with ==.
 */
package app.contact.list

import androidx.recyclerview.widget.DiffUtil
import app.view.ViewSelectableForwardChannel

internal class ContactDiffCallback(
    private val oldList: ArrayList<ViewSelectableForwardChannel>,
    private val newList: List<ViewSelectableForwardChannel>,
) : DiffUtil.Callback() {

    companion object {
        /**
         * Contact rows key on userId and group rows on the group's channelId. Any other row must
         * hold a recentChannel, which is keyed by that channel's own channelId, or the !! throws.
         */
        fun channelKey(item: ViewSelectableForwardChannel): Int = when {
            item.contact != null && item.group == null && item.recentChannel == null && item.headerRes == null -> item.contact!!.userId
            item.contact == null && item.group != null && item.recentChannel == null && item.headerRes == null -> item.group!!.channelId
            else -> item.recentChannel!!.channelId
        }
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        val oldItemId = channelKey(oldList[oldItemPosition])
        val newItemId = channelKey(newList[newItemPosition])
        return oldItemId == newItemId
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
}
