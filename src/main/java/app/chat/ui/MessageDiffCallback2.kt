package app.chat.ui

import androidx.recyclerview.widget.DiffUtil
import chat.ui.model.ViewItemGroupVideo

class MessageDiffCallback2(private val oldList: List<ViewItemGroupVideo>, private val newList: List<ViewItemGroupVideo>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Items match by video url. The same id with unequal contents is treated as a change, not
        // as a removal and insert.
        return oldList[oldItemPosition].videoMetadata.url ==
                newList[newItemPosition].videoMetadata.url
    }

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
