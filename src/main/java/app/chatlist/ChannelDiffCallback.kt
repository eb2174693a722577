/*
 * Tells DiffUtil how two channel lists differ. Rows are matched by channelId and count as
 * unchanged only when the whole ChannelDetail is equal, so edited data on a known channel shows up
 * as a change rather than as a removal plus an insertion.
 */
package app.chatlist

import androidx.recyclerview.widget.DiffUtil
import app.model.ChannelDetail

class ChannelDiffCallback(private val oldList: List<ChannelDetail>, private val newList: List<ChannelDetail>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].channelId == newList[newItemPosition].channelId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
